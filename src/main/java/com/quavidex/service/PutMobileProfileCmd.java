/*
 * Sets chosen parts of a user's mobile profile in one put request to the profile service.
 * HiyaServiceInternal.putMobileProfile passes four optional info objects. putProfile wraps each
 * non-null one in a fragment, a set event and a profile event, then makes one putMobileProfile
 * call. The device ID is the installation token from the shared ApiContext. DeleteMobileProfileCmd
 * builds the same request shape with delete events instead.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobileprofile.v1.JobFragment;
import com.galvanor.api.mobileprofile.v1.JobInfo;
import com.galvanor.api.mobileprofile.v1.LocationFragment;
import com.galvanor.api.mobileprofile.v1.LocationInfo;
import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;
import com.galvanor.api.mobileprofile.v1.MobileProfileFragment;
import com.galvanor.api.mobileprofile.v1.MobileProfileService;
import com.galvanor.api.mobileprofile.v1.NameFragment;
import com.galvanor.api.mobileprofile.v1.NameInfo;
import com.galvanor.api.mobileprofile.v1.PhotoFragment;
import com.galvanor.api.mobileprofile.v1.PhotoInfo;
import com.galvanor.api.mobileprofile.v1.PutMobileProfileArgs;
import com.galvanor.api.mobileprofile.v1.SetFragmentEvent;

import java.util.ArrayList;

import org.apache.thrift.TException;

class PutMobileProfileCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String phoneNumber;
    final NameInfo nameInfo;
    final PhotoInfo photoInfo;
    final LocationInfo locationInfo;
    final JobInfo jobInfo;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return putProfile();
    }

    public PutMobileProfileCmd(HiyaServiceInternal internalref, ApiContext context, String phoneNumberref,
                               NameInfo nameInforef, PhotoInfo photoInforef, LocationInfo locationInforef, JobInfo jobInforef) {
        // Shares the put_mobile_profile operation name with DeleteMobileProfileCmd, since both end
        // in the same putMobileProfile call.
        super(context, "put_mobile_profile");
        internal = internalref;
        phoneNumber = phoneNumberref;
        nameInfo = nameInforef;
        photoInfo = photoInforef;
        locationInfo = locationInforef;
        jobInfo = jobInforef;
    }

    public Void putProfile()throws ExcessiveRequestsException, TException {
        MobileProfileService.Client client = profileClient("put_mobile_profile");
        PutMobileProfileArgs putProfileArgs = new PutMobileProfileArgs();
        putProfileArgs.e164PhoneNumber = phoneNumber;
        // Events are added in the order name, photo, location, job. For example, with nameInfo and
        // locationInfo set and photoInfo and jobInfo null, there are two events: name, then
        // location. With all four null the list is empty and the request is still sent.
        putProfileArgs.profileEvents = new ArrayList();
        // Read through internal rather than the constructor's context parameter.
        // HiyaServiceInternal passes its own apiContext as both, so they are the same object.
        putProfileArgs.deviceId = internal.apiContext.installationToken;
        // Each branch assigns new objects to these three locals, so a later branch never changes
        // an event already added to the list.
        MobileProfileEvent event;
        SetFragmentEvent setEvent;
        MobileProfileFragment fragment;
        if (nameInfo != null) {
            NameFragment nameFragment = new NameFragment();
            // Each fragment's list gets exactly one element, the info object passed in.
            nameFragment.nameInfos = new ArrayList();
            nameFragment.nameInfos.add(nameInfo);
            fragment = new MobileProfileFragment();
            fragment.setNameFragment(nameFragment);
            setEvent = new SetFragmentEvent();
            setEvent.setFragment(fragment);
            event = new MobileProfileEvent();
            event.setSetFragmentEvent(setEvent);
            putProfileArgs.profileEvents.add(event);
        }
        if (photoInfo != null) {
            PhotoFragment photoFragment = new PhotoFragment();
            photoFragment.photos = new ArrayList();
            photoFragment.photos.add(photoInfo);
            fragment = new MobileProfileFragment();
            fragment.setPhotoFragment(photoFragment);
            setEvent = new SetFragmentEvent();
            setEvent.setFragment(fragment);
            event = new MobileProfileEvent();
            event.setSetFragmentEvent(setEvent);
            putProfileArgs.profileEvents.add(event);
        }
        if (locationInfo != null) {
            LocationFragment locationFragment = new LocationFragment();
            locationFragment.locations = new ArrayList();
            locationFragment.locations.add(locationInfo);
            fragment = new MobileProfileFragment();
            fragment.setLocationFragment(locationFragment);
            setEvent = new SetFragmentEvent();
            setEvent.setFragment(fragment);
            event = new MobileProfileEvent();
            event.setSetFragmentEvent(setEvent);
            putProfileArgs.profileEvents.add(event);
        }
        if (jobInfo != null) {
            JobFragment jobFragment = new JobFragment();
            jobFragment.jobInfos = new ArrayList();
            jobFragment.jobInfos.add(jobInfo);
            fragment = new MobileProfileFragment();
            fragment.setJobFragment(jobFragment);
            setEvent = new SetFragmentEvent();
            setEvent.setFragment(fragment);
            event = new MobileProfileEvent();
            event.setSetFragmentEvent(setEvent);
            putProfileArgs.profileEvents.add(event);
        }

        // As in DeleteMobileProfileCmd, the args come before the authorization context in this
        // call. The method returns null because nothing from the call is kept.
        client.putMobileProfile(putProfileArgs, getAuthorizationContext());
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
