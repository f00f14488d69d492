package com.galvanor.service.v2.data;

import com.galvanor.data.WPProviderOperationsBatch;
import com.galvanor.util.WPLog;

import org.json.JSONObject;

/// <summary>
/// This is the data class for a single review.
/// </summary>
public class WPReview extends WPDataObject
{
	/// <summary>
	/// The associated business key for this review
	/// </summary>
	public String businessKey;

	/// <summary>
	/// The date of the review.
	/// </summary>
	public String date;

	/// <summary>
	/// The rating (stars) for this review.
	/// </summary>
	public int rating;

	/// <summary>
	/// The location of the rating image.
	/// </summary>
	public WPURL ratingImgUrl;

	/// <summary>
	/// The location for the small rating image.
	/// </summary>
	public WPURL ratingImgUrlSmall;

	/// <summary>
	/// The title of the review.
	/// </summary>
	public String title;

	/// <summary>
	/// An excerpt of the full review's text.
	/// </summary>
	public String textExcerpt;

	/// <summary>
	/// The href for the full review.
	/// </summary>
	public WPURL url;

	/// <summary>
	/// The author of the review.
	/// </summary>
	public String userName;

	/// <summary>
	/// The location for the reviewer's photo image.
	/// </summary>
	public WPURL userPhotoUrl;

	public WPURL userPhotoUrlSmall;

	/// <summary>
	/// The URL to the webpage for this reviewer.
	/// </summary>
	public WPURL userUrl;

	/// <summary>
	/// A URL location to an attribution logo.
	/// </summary>
	public WPURL attributionLogo;

	/// <summary>
	/// The attribution text.
	/// </summary>
	public String attributionText;

	/**
	 * businessKey is not in the review JSON. Callers must set it before writeTo, since it links
	 * the stored row to its business.
	 */
	public final void fromJson(JSONObject json)
	{
		if (json != null)
		{
			date = json.optString("date");
			// optInt gives 0 when "rating" is missing or not numeric.
			rating = json.optInt("rating");

			// Each nested WPURL is only replaced when its JSON object is present, so an absent key
			// keeps any earlier value.
			JSONObject obj = json.optJSONObject("rating_img_url");
			if (obj != null)
			{
				ratingImgUrl = new WPURL();
				ratingImgUrl.fromJson(obj);
			}

			obj = json.optJSONObject("rating_img_url_small");
			if (obj != null)
			{
				ratingImgUrlSmall = new WPURL();
				ratingImgUrlSmall.fromJson(obj);
			}

			// Missing strings become "", not null, so the null checks in
			// WPReview$Provider.toContentValues still store them.
			title = json.optString("title");
			textExcerpt = json.optString("text_excerpt");

			obj = json.optJSONObject("url");
			if (obj != null)
			{
				url = new WPURL();
				url.fromJson(obj);
			}

			userName = json.optString("user_name");

			obj = json.optJSONObject("user_photo_url");
			if (obj != null)
			{
				userPhotoUrl = new WPURL();
				userPhotoUrl.fromJson(obj);
			}

			obj = json.optJSONObject("user_photo_url_small");
			if (obj != null)
			{
				userPhotoUrlSmall = new WPURL();
				userPhotoUrlSmall.fromJson(obj);
			}

			obj = json.optJSONObject("user_url");
			if (obj != null)
			{
				userUrl = new WPURL();
				userUrl.fromJson(obj);
			}

			obj = json.optJSONObject("attribution_logo");
			if (obj != null)
			{
				attributionLogo = new WPURL();
				attributionLogo.fromJson(obj);
			}

			attributionText = json.optString("attribution_text");
		}
	}

	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		// The review date is printed under this label.
		ret.append("href: " + date + "\n");
		ret.append("rating: " + rating + "\n");

		if (ratingImgUrl != null)
		{
			ret.append("--- rating_img_url ---\n");
			ret.append(ratingImgUrl.toString());
		}

		if (ratingImgUrlSmall != null)
		{
			ret.append("--- rating_img_url_small ---\n");
			ret.append(ratingImgUrlSmall.toString());
		}

		ret.append("title: " + title + "\n");
		ret.append("text_excerpt: " + textExcerpt + "\n");

		if (url != null)
		{
			ret.append("--- url (review page) ---\n");
			ret.append(url.toString());
		}

		ret.append("user_name: " + userName + "\n");

		if (userPhotoUrl != null)
		{
			ret.append("--- user_photo_url ---\n");
			ret.append(userPhotoUrl.toString());
		}

		if (userPhotoUrlSmall != null)
		{
			ret.append("--- user_photo_url_small ---\n");
			ret.append(userPhotoUrlSmall.toString());
		}

		if (userUrl != null)
		{
			ret.append("--- user_url ---\n");
			ret.append(userUrl.toString());
		}

		if (attributionLogo != null)
		{
			ret.append("--- attribution_logo ---\n");
			ret.append(attributionLogo.toString());
		}

		ret.append("attribution_text: " + attributionText + "\n");

		return ret.toString();
	}

	/**
	 * Insert the WPReview object in the provided batch of database operations.
	 * 
	 */
	@Override
	public final void writeTo(WPProviderOperationsBatch batch)
	{
		WPLog.debug("WPReview", "inserting review in batch");
		insert(WPReview$Provider.contentUri, WPReview$Provider.toContentValues(this),
				batch);
	}

}
