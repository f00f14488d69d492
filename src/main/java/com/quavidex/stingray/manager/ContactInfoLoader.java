/*
 * Turns a phone-number query into a ContactInfoItem. Matching contacts are grouped into the first
 * contact plus all their addresses. The latest call direction for that contact's label keys is
 * then looked up, and both go to PhoneTypeContactBuilder. Each emission from the contact source
 * yields one item, with the work subscribed on the io scheduler. Name and photo lookups pass
 * straight through EventTransformer.
 */
package com.quavidex.stingray.manager;

import androidx.core.util.Pair;

import com.google.common.collect.Lists;
import com.google.common.collect.Iterables;
import com.quavidex.stingray.model.ContactInfoItem;
import com.quavidex.stingray.data.db.CallLogDataSource;
import com.quavidex.stingray.data.db.ContactDataSource;
import com.quavidex.stingray.data.pref.AppPreferences;

import app.calllog.PhoneTypeContactBuilder;
import app.model.calllog.ContactDto;
import app.viewmodel.EventTransformer;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactInfoLoader {
    private final PhoneTypeContactBuilder apiClient;
    private final CallLogDataSource callLogDao;
    private final ContactDataSource contactDao;
    private final AppPreferences prefs;

    public ContactInfoLoader(ContactDataSource contactDao, PhoneTypeContactBuilder apiClient, CallLogDataSource callLogDao, AppPreferences prefs) {
        this.contactDao = contactDao;
        this.apiClient = apiClient;
        this.callLogDao = callLogDao;
        this.prefs = prefs;
    }

    // Pairs the first contact with the addresses of all matching contacts
    private static Pair toContactInfoGroup(List<ContactDto> contacts) throws Throwable {
        // The set drops identical address collections before flattening but keeps repeats across
        // different ones, so [a] and [a, b] give a, a, b in no fixed order. The list must not be
        // empty, since get(0) is read.
        Set addresses = new HashSet<>();
        for (ContactDto item : contacts) {
            addresses.add(item.getAddresses());
        }
        return Pair.create(contacts.get(0), Lists.newArrayList(Iterables.concat(addresses)));
    }

    private Observable<ContactInfoItem> buildContactInfo(final String number, final Pair<ContactDto, List> contactInfo) throws Throwable {
        // blockingGet waits for the latest call on the current thread, which is the io thread set
        // in loadContactInfo. The stored last call delete request is passed along with the label
        // keys.
        String lastCallDirection = this.callLogDao.observeLatestCallForNumbers(Lists.newArrayList(contactInfo.first.getLabels().keySet()), this.prefs.getLastCallDeleteRequest()).blockingGet().getDirection();
        ContactInfoItem item = this.apiClient.buildContactInfo(null, number, contactInfo.first, null, lastCallDirection, contactInfo.second);
        return Observable.just(item);
    }

    public Observable<ContactInfoItem> loadContactInfo(final String number) {
        return this.contactDao.observeContactsByQuery(number).map(list -> toContactInfoGroup(list)).flatMap(contactInfo -> buildContactInfo(number, contactInfo)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    public Observable<Map<String, String>> loadContactNames(String number) {
        return this.contactDao.observeNamePhotos(number).compose(new EventTransformer<>());
    }
}
