/*
 * Removes chosen parts of a user's mobile profile by sending a put request in which each event
 * deletes one fragment type. HiyaServiceInternal.deleteMobileProfile passes four flags, one per
 * fragment. deleteProfile turns each true flag into a delete event and then makes a single
 * putMobileProfile call. The device ID comes from the installation token on the shared ApiContext.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobileprofile.v1.DeleteFragmentEvent;
import com.galvanor.api.mobileprofile.v1.FragmentType;
import com.galvanor.api.mobileprofile.v1.MobileProfileEvent;
import com.galvanor.api.mobileprofile.v1.MobileProfileService;
import com.galvanor.api.mobileprofile.v1.PutMobileProfileArgs;

import java.util.ArrayList;

import org.apache.thrift.TException;

class DeleteMobileProfileCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String phoneNumber;
    final boolean deleteName;
    final boolean deletePhoto;
    final boolean deleteLocation;
    final boolean deleteJob;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return deleteProfile();
    }

    public DeleteMobileProfileCmd(HiyaServiceInternal internalref, ApiContext context, String phoneNumberref,
                                  boolean deleteNameref, boolean deletePhotoref, boolean deleteLocationref, boolean deleteJobref) {
        // Uses the operation name put_mobile_profile, the same as PutMobileProfileCmd, because the
        // deletion goes through the same put call.
        super(context, "put_mobile_profile");
        internal = internalref;
        phoneNumber = phoneNumberref;
        deleteName = deleteNameref;
        deletePhoto = deletePhotoref;
        deleteLocation = deleteLocationref;
        deleteJob = deleteJobref;
    }

    public Void deleteProfile() throws ExcessiveRequestsException, TException {
        MobileProfileService.Client client = profileClient("put_mobile_profile");
        PutMobileProfileArgs putProfileArgs = new PutMobileProfileArgs();
        putProfileArgs.e164PhoneNumber = phoneNumber;
        // Events are appended in a fixed order: name, photo, location, job. For example,
        // deleteName and deleteJob true with the other two false gives two events, Name then Job.
        // With every flag false the list stays empty and is still sent.
        putProfileArgs.profileEvents = new ArrayList();
        // HiyaServiceInternal passes its own apiContext as context, so internal.apiContext is the
        // same object the base constructor received.
        putProfileArgs.deviceId = internal.apiContext.installationToken;
        MobileProfileEvent event;
        DeleteFragmentEvent deleteFragment;
        if (deleteName) {
            deleteFragment = new DeleteFragmentEvent();
            deleteFragment.setFragmentType(FragmentType.NameFragmentType);
            event = new MobileProfileEvent();
            event.setDeleteFragmentEvent(deleteFragment);
            putProfileArgs.profileEvents.add(event);
        }
        if (deletePhoto) {
            deleteFragment = new DeleteFragmentEvent();
            deleteFragment.setFragmentType(FragmentType.PhotoFragmentType);
            event = new MobileProfileEvent();
            event.setDeleteFragmentEvent(deleteFragment);
            putProfileArgs.profileEvents.add(event);
        }
        if (deleteLocation) {
            deleteFragment = new DeleteFragmentEvent();
            deleteFragment.setFragmentType(FragmentType.LocationFragmentType);
            event = new MobileProfileEvent();
            event.setDeleteFragmentEvent(deleteFragment);
            putProfileArgs.profileEvents.add(event);
        }
        if (deleteJob) {
            deleteFragment = new DeleteFragmentEvent();
            deleteFragment.setFragmentType(FragmentType.JobFragmentType);
            event = new MobileProfileEvent();
            event.setDeleteFragmentEvent(deleteFragment);
            putProfileArgs.profileEvents.add(event);
        }
        // Here the args come before the authorization context, the reverse of the toolserver and
        // mobile auth calls in the other commands.
        client.putMobileProfile(putProfileArgs, getAuthorizationContext());
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
