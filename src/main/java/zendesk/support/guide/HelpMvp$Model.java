/*
 * Declares article-loading operations for a help view, delivering results through ResultHandler
 * callbacks instead of return values.
 */
package zendesk.support.guide;

import java.util.List;

import app.network.ResultHandler;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> categories, List<Long> sections, String[] labels, ResultHandler<List<HelpItem>> callback);
    /**
     * Loads the articles of one given section, filtered by label names.
     */
    void getArticlesForSection(SectionItem section, String[] labelNames, ResultHandler<List<ArticleItem>> callback);
}
