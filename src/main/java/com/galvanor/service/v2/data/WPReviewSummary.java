package com.galvanor.service.v2.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Aggregated rating data for a business plus its parsed reviews.
 */
public class WPReviewSummary extends WPDataObject
{
	///<summary>
	/// The average rating for all reviews for this business.
	///</summary>
	public double averageRating;

	///<summary>
	/// The Location to the photo associated with this business.
	///</summary>
	public WPURL photoUrl;

	///<summary>
	/// The location to a smaller version of the photo associated with this business.
	///</summary>
	public WPURL photoUrlSmall;

	///<summary>
	/// The location to the rating image associated with this business.
	///</summary>
	public WPURL ratingImgUrl;

	///<summary>
	/// The location to the smaller rating image associated with this business.
	///</summary>
	public WPURL ratingImgUrlSmall;

	///<summary>
	/// The number of reviews
	///</summary>
	public int reviewCount;

	///<summary>
	/// The full location of the reviews from this service.
	///</summary>
	public WPURL url;

	///<summary>
	/// The collection of reviews.
	///</summary>
	public WPReview[] reviews;

	/**
	 * Throws JSONException when an element of "reviews" is not an object. Fields already assigned
	 * before that point keep their new values.
	 */
	public final void fromJson(JSONObject json) throws JSONException
	{
		if (json != null)
		{
			// optDouble gives NaN when "avg_rating" is absent.
			averageRating = json.optDouble("avg_rating");

			JSONObject obj = json.optJSONObject("photo_url");
			if (obj != null)
			{
				photoUrl = new WPURL();
				photoUrl.fromJson(obj);
			}

			obj = json.optJSONObject("photo_url_small");
			if (obj != null)
			{
				photoUrlSmall = new WPURL();
				photoUrlSmall.fromJson(obj);
			}

			obj = json.optJSONObject("rating_img_url");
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

			// optInt gives 0 when "review_count" is absent.
			reviewCount = json.optInt("review_count");

			obj = json.optJSONObject("url");
			if (obj != null)
			{
				url = new WPURL();
				url.fromJson(obj);
			}

			JSONArray array = json.optJSONArray("reviews");
			if (array != null)
			{
				// The array matches the JSON length and order. None of these reviews gets a
				// businessKey from here.
				reviews = new WPReview[array.length()];

				for (int i = 0; i < array.length(); ++i)
				{
					WPReview review = new WPReview();
					review.fromJson(array.getJSONObject(i));

					reviews[i] = review;
				}
			}
		}
	}

	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append("avg_rating: " + averageRating + "\n");

		if (photoUrl != null)
		{
			ret.append("--- photo_url ---\n");
			ret.append(photoUrl.toString());
		}

		if (photoUrlSmall != null)
		{
			ret.append("--- photo_url_small ---\n");
			ret.append(photoUrlSmall.toString());
		}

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

		ret.append("review_count: " + reviewCount + "\n");

		if (url != null)
		{
			ret.append("--- review url ---\n");
			ret.append(url.toString());
		}

		// Reviews are numbered from 0, so three reviews print #0 to #2.
		if (reviews != null)
		{
			for (int i = 0; i < reviews.length; i++)
			{
				ret.append("--- Review #" + i + " ---\n");
				ret.append(reviews[i].toString());
			}
		}

		return ret.toString();
	}

}
