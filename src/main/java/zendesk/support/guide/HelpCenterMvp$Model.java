/*
 * Declares help center data operations; each method returns nothing and hands its result to a
 * ResultHandler callback.
 */
package zendesk.support.guide;

import java.util.List;

import app.network.ResultHandler;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
	void getSettings(ResultHandler<HelpCenterSettings> callback);
	/**
	 * Narrows the article search by category and section IDs, locale and label names.
	 */
	void search(
			List<Long> categoryIds,
			List<Long> sectionIds,
			String locale,
			String[] labels,
			ResultHandler<List<SearchArticle>> callback
	);
}
