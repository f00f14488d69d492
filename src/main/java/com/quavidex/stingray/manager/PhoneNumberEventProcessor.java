/*
 * Turns a list of CallEventData into PhoneNumberEventDTO objects and posts them through
 * SpamReportApi as one batch. processEvents wraps the whole list in an Observable and maps every
 * element with toPhoneNumberEvent. It drops the batch when the mapped list is empty, and it
 * returns a Completable that ignores whatever postTrackEvents emits and signals only completion or
 * error. toPhoneNumberEvent picks a mapper by event type. It then clears the contact on the
 * profile event unless the user setting allows sending it and the contacts permission is granted.
 */
package com.quavidex.stingray.manager;

import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;
import com.quavidex.api.data.dto.ingestion.PhoneNumberEventDTO;

import app.account.data.SpamReportApi;
import app.calllog.BlockEventMapper;
import app.calllog.CallEventMapper;
import app.calllog.TextEventMapper;
import app.event.CallEventData;
import com.quavidex.stingray.ui.onboarding.PermissionHelper;
import com.quavidex.stingray.util.PhonePermissions;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class PhoneNumberEventProcessor {

	private final SpamReportApi eventStore;
	private final CallEventMapper callEventMapper;
	private final TextEventMapper textMessageMapper;
	private final BlockEventMapper blockEventMapper;
	private final PermissionHelper onboardingFlow;
	private final UserSettingsManager userSettings;

	public PhoneNumberEventProcessor(SpamReportApi eventStore,
									 CallEventMapper callEventMapper,
									 TextEventMapper textMessageMapper, BlockEventMapper blockEventMapper,
									 PermissionHelper onboardingFlow,
									 UserSettingsManager userSettings) {
		this.eventStore = eventStore;
		this.callEventMapper = callEventMapper;
		this.textMessageMapper = textMessageMapper;
		this.blockEventMapper = blockEventMapper;
		this.onboardingFlow = onboardingFlow;
		this.userSettings = userSettings;
	}

	/**
	 * Example: three events map to three DTOs and are sent in a single post. An empty input maps
	 * to an empty list, the filter drops it, and the Completable completes without calling the
	 * API. The filter checks only the list's size, not its elements.
	 */
	public Completable processEvents(List<CallEventData> eventDataList) {
		return Observable.just(eventDataList)
				.map(list -> mapEvents(eventDataList, list))
				.filter((List<PhoneNumberEventDTO> phoneNumberEventDTOs) ->
						isNotEmpty(phoneNumberEventDTOs))
				.flatMap(trackEvents -> eventStore.postTrackEvents(trackEvents))
				.ignoreElements();
	}

	/**
	 * Both parameters receive the same list from processEvents, and only the first is read.
	 * Copying into a new ArrayList forces Guava's lazy transform to run once here. That way each
	 * mapper is called once per event, with results in input order, instead of again on each later
	 * iteration.
	 */
	private List<PhoneNumberEventDTO> mapEvents(List<CallEventData> eventDataList,
												List<CallEventData> events) throws Throwable {
		return Lists.newArrayList(Iterables.transform(eventDataList, this::toPhoneNumberEvent));

	}

	/**
	 * Lets only non-null, non-empty batches reach postTrackEvents.
	 */
	private static boolean isNotEmpty(List<PhoneNumberEventDTO> items) throws Throwable {
		return items != null && !items.isEmpty();
	}

	/**
	 * Public, so callers can map a single event. A null input yields null.
	 */
	public PhoneNumberEventDTO toPhoneNumberEvent(CallEventData callEventData) {
		PhoneNumberEventDTO eventData = null;
		if (callEventData != null) {
			// Each of the three event types goes to its own mapper, and any other type leaves
			// eventData null.
			switch (callEventData.getEventType()) {
				case PHONE_CALL:
					eventData = callEventMapper.toPhoneNumberEvent(callEventData);
					break;
				case TEXT_MESSAGE:
					eventData = textMessageMapper.toTextPhoneNumberEvent(callEventData);
					break;
				case BLOCK_EVENT:
					eventData = blockEventMapper.toBlockPhoneNumberEvent(callEventData);
					break;
			}
		}

		// The contact is kept only when the user allows sending it and the contacts permission is
		// granted; if either check fails, it is set to null. Example: the setting is allowed but
		// the permission is denied, so the contact becomes null.
		if (eventData != null && eventData.getEventProfileEvent() != null) {
			if (!userSettings.isSendIsContactAllowed() || !onboardingFlow.hasAllPermissions(PhonePermissions.contactsPermission)) {
				eventData.getEventProfileEvent().setContact(null);
			}
		}

		return eventData;
	}
}
