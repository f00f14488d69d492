/*
 * A Call Plus message that carries a photo. send shrinks and rotates the image with 400 by 400 as
 * its bounds, uploads the bytes as a Parse file, then saves a "Message" object linking the sender
 * identity, text, type and recipient phone to that file. The saved object is kept in _po, and the
 * photo's source tag prefixes the tracking type.
 */
package com.galvanor.cid.data.callplus;

import android.net.Uri;

import com.parse.ParseFile;
import com.parse.ParseObject;
import com.galvanor.cid.utils.WPFLog;

public class CallPlusPhotoMessage extends CallPlusMessage {
   private Uri _imageUri;
   private String _sSource;
   private String _sPhotoText;
   public static final String SOURCE_GALLERY = "gallery";
   public static final String SOURCE_RECENT = "recent";
   public static final String SOURCE_REAR_CAMERA = "rear_cam";
   public static final String SOURCE_SELFIE_CAMERA = "selfie_cam";

   public CallPlusPhotoMessage(Uri imageUri, String sText, String sSource) {
      super(sText);
      _imageUri = imageUri;
      _sType = "image";
      _sSource = sSource;
      _sPhotoText = sText;
   }

   @Override
   public void send(String sPhoneTo) throws Exception {

      WPFLog.d(this, "Executing with uri " + _imageUri.toString());
      byte[] bytes = app().plus().shrinkAndRotateIfNeededToBytes(_imageUri, 400, 400);
      WPFLog.d(this, "call plus photo size: " + bytes.length);
      ParseFile file = new ParseFile("photo.jpg", bytes);
      // Saved first and synchronously, so the message saved below points at an uploaded file.
      file.save();

      ParseObject po = new ParseObject("Message");
      po.put("sender_identity_id", dm().userPrefs().identityId());
      po.put("text", _sPhotoText);
      po.put("message_type", _sType);
      po.put("recipient_phone", sPhoneTo);
      po.put("file", file);
      po.save();
      // Assigned only after both saves succeed; an exception from either save leaves _po as it
      // was.
      _po = po;
   }

   public String getTrackingType() {
      // For a selfie photo this gives "selfie_cam-" followed by the base class's tracking type.
      return String.format("%s-%s", _sSource, super.getTrackingType());
   }
}
