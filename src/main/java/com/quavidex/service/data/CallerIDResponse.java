package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller ID of a number: what kind of entity it names (type) and that entity, its source, and
 * the number's reputation (risk score and category).
 */
public class CallerIDResponse extends HiyaData {

    public ResponseType type;
    public EntityBase callerId;
    public Attribution attribution;
    public RiskScore riskScore;
    public Category reputationCategory;

    public CallerIDResponse() {
        // Set here, not as an initializer: the Parcel constructor's fromJson runs before initializers.
        type = ResponseType.NoResult;
    }

    public CallerIDResponse(Parcel in) throws JSONException {
        super(in);
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            type = ResponseType.valueOf(json.optString("type", ResponseType.NoResult.name()));
            JSONObject jcallerId = json.optJSONObject("caller_id");
            callerId = null;
            if (jcallerId != null) {
                switch (type) {
                case Person: callerId = new Person(); break;
                case Business: callerId = new Business(); break;
                case PartialEntity: callerId = new PartialEntity(); break;
                default: break;
                }
                if (callerId != null) callerId.fromJson(jcallerId);
            }
            JSONObject jattribution = json.optJSONObject("attribution");
            if (jattribution != null) {
                attribution = new Attribution();
                attribution.fromJson(jattribution);
            }
            riskScore = json.has("risk_score") ? RiskScore.fromValue(json.optInt("risk_score")) : null;
            JSONObject jcategory = json.optJSONObject("reputation_category");
            if (jcategory != null) {
                reputationCategory = new Category();
                reputationCategory.fromJson(jcategory);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", (type != null ? type : ResponseType.NoResult).name());
        if (callerId != null) json.put("caller_id", callerId.toJson());
        if (attribution != null) json.put("attribution", attribution.toJson());
        if (riskScore != null) json.put("risk_score", riskScore.getValue());
        if (reputationCategory != null) json.put("reputation_category", reputationCategory.toJson());
        return json;
    }

    public static final Parcelable.Creator<CallerIDResponse> CREATOR = new Parcelable.Creator<CallerIDResponse>() {
        @Override
        public CallerIDResponse createFromParcel(Parcel in) {
            try {
                return new CallerIDResponse(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public CallerIDResponse[] newArray(int size) {
            return new CallerIDResponse[size];
        }
    };
}
