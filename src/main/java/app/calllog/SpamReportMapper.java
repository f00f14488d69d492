/*
 * Converts spam report categories between the API DTOs, the SpamReportCategory model and LogEntry
 * records, and turns a fetched report DTO into a SpamReportItem. Every public method validates its
 * argument with checkArgument, which throws IllegalArgumentException on null input. Categories
 * move from DTO to model through toCategories, from model to record through toCategoryRecords, and
 * from record back to DTO through toCategoriesDto.
 */
package app.calllog;

import static com.google.common.base.Preconditions.checkArgument;

import com.google.common.collect.Lists;
import com.quavidex.api.data.dto.report.ReportCategoryNameDTO;
import com.quavidex.api.data.dto.report.SpamReportCategoriesDTO;
import com.quavidex.api.data.dto.report.SpamReportCategoryDTO;
import com.quavidex.api.data.dto.report.SpamReportGetDTO;
import com.quavidex.stingray.model.SpamReportCategory;
import com.quavidex.stingray.model.SpamReportItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

import app.callerid4.LogEntry;

public class SpamReportMapper {


    /**
     * The LogEntry's count becomes the category id, and its message becomes the name inside a
     * nested name section.
     */
    private SpamReportCategoryDTO toCategoryDto(LogEntry category) {
        checkArgument(category != null);
        final SpamReportCategoryDTO reportCategoryDTO = new SpamReportCategoryDTO();

        category.getMessage();
        reportCategoryDTO.setId(category.getCount());
        final ReportCategoryNameDTO reportCategoryNameDTO = new ReportCategoryNameDTO();
        reportCategoryNameDTO.setName(category.getMessage());
        reportCategoryDTO.setNameSection(reportCategoryNameDTO);

        return reportCategoryDTO;
    }

    private LogEntry toCategoryRecord(SpamReportCategory category) {
        checkArgument(category != null);

        // Passes the category's id and name, in that order, to the LogEntry constructor.
        return new LogEntry(category.getId(), category.getName());
    }

    /**
     * A null element in the DTO list fails the checkArgument in toCategory, so a single null
     * aborts the whole conversion.
     */
    public List<SpamReportCategory> toCategories(SpamReportCategoriesDTO categories) {
        checkArgument(categories != null);
        checkArgument(categories.getCategories() != null);

        List<SpamReportCategory> reportCategories = new ArrayList<>();
        final List<SpamReportCategoryDTO> allCategories = categories.getCategories();

        for (SpamReportCategoryDTO allCategory : allCategories) {
            reportCategories.add(toCategory(allCategory));
        }

        return reportCategories;
    }

    /**
     * Unlike toCategories, this method skips null elements, so the returned list can be shorter
     * than the input.
     */
    public List<LogEntry> toCategoryRecords(List<SpamReportCategory> categories) {
        checkArgument(categories != null);

        List<LogEntry> categoryRecords = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null) {
                categoryRecords.add(toCategoryRecord(categories.get(i)));
            }
        }

        return categoryRecords;
    }

    /**
     * A null LogEntry in the list makes toCategoryDto throw, so the caller gets no partial result.
     */
    public SpamReportCategoriesDTO toCategoriesDto(List<LogEntry> categories) {
        checkArgument(categories != null);

        final List<SpamReportCategoryDTO> categoryDTOList = Lists.newArrayList();

        for (LogEntry reportCategory : categories) {
            categoryDTOList.add(toCategoryDto(reportCategory));
        }

        final SpamReportCategoriesDTO categoriesDTO = new SpamReportCategoriesDTO();
        categoriesDTO.setCategories(categoryDTOList);
        return categoriesDTO;
    }

    /**
     * A missing name section still yields a category, with a null name and the DTO's id.
     */
    public SpamReportCategory toCategory(SpamReportCategoryDTO reportCategoryDto) {
        checkArgument(reportCategoryDto != null);

        if (reportCategoryDto.getNameSection() != null) {
            return SpamReportCategory.create(reportCategoryDto.getNameSection().getName(), reportCategoryDto.getId());
        }
        return SpamReportCategory.create(null, reportCategoryDto.getId());
    }

    /**
     * Phone and timestamp are required. Joda's Instant.parse reads the timestamp as an ISO-8601
     * instant, which is stored as epoch milliseconds; a malformed string throws
     * IllegalArgumentException.
     */
    public SpamReportItem toReportItem(SpamReportGetDTO spamReportGetDTO) {
        checkArgument(spamReportGetDTO != null);
        checkArgument(spamReportGetDTO.getPhone() != null);
        checkArgument(spamReportGetDTO.getTimeStamp() != null);

        final SpamReportItem.Builder build = SpamReportItem.Builder.newBuilder();
        build.setCategoryId(spamReportGetDTO.getCategoryId())
                .setTimestamp(Instant.parse(spamReportGetDTO.getTimeStamp()).getMillis())
                .setSource(spamReportGetDTO.getPhone());

        // The comment-derived fields are set only when a comment object is present; otherwise they
        // keep the builder's defaults.
        if (spamReportGetDTO.getCommentDTO() != null) {
            build.setPhoneNumber(spamReportGetDTO.getCommentDTO().getComment())
                    .setDescription(spamReportGetDTO.getCommentDTO().getLanguageTag());
        }

        return build.build();
    }
}
