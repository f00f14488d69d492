/*
 * Upgrades a Realm database schema from a stored version to a newer one by chaining small version
 * steps. Each step is a Migration that holds a start version, an end version and a lambda that
 * edits the DynamicRealm schema or its data. migrate starts at oldVersion, picks the step that
 * begins at the current version, runs it and jumps to that step's end version, repeating until
 * newVersion is reached and failing when no step fits. The step list is sorted by end version
 * before any lookup, and a helper check lets one step skip fields that are already present.
 */
package com.quavidex.stingray.data.db

import com.google.common.collect.Sets
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema

class RealmMigrations : RealmMigration {
    /**
     * Both the check and the error call throw IllegalStateException, so equal versions or a
     * missing step abort the whole migration.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        check(oldVersion != newVersion) {
            "Migrating to the same version? Make sure you increment the schema version."
        }

        // Apply one step at a time, each starting at the version reached so far.
        var version = oldVersion
        // For oldVersion 1 and newVersion 4, step 1→3 runs and version becomes 3, then step 3→4
        // runs and version becomes 4, which ends the loop. No step starts at 2, so a file at
        // version 2 fails at the lookup.
        while (version != newVersion) {
            // The list is sorted by endVersion, so find returns the matching step with the
            // smallest end version.
            val migration = migrations
                .find { it.startVersion == version && it.endVersion > version }
                ?: error(
                    "No migration found from " +
                        "schema version $version to schema version $newVersion."
                )

            migration.migrate(realm)

            // Jumping straight to endVersion instead of adding one is what lets a single step span
            // several versions, as 1→3 does.
            version = migration.endVersion
        }
    }

    /**
     * Steps chain from version 0 upward with no gaps, and each one starts where an earlier step
     * ends. A step with an empty body still has to exist so that the chain can pass through its
     * version.
     */
    private val migrations: List<Migration> = listOf(
        Migration(0, 1) { realm ->
            realm.schema.create("RealmCallScreenerDTO")
                .addField("phone", String::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("lastUpdatedTimeStamp", Long::class.javaPrimitiveType!!)
                .addField("firstResponseSms", String::class.java)
                .addField("isAllowedThroughCallScreener", Boolean::class.javaPrimitiveType!!)
        },
        Migration(1, 3) { realm ->
            if (!hasLineTypeFields(realm.schema)) {
                // The block runs only when RealmCallerIdDTO exists. The guard above skips adding
                // the three line-type fields when all of them are already present.
                realm.schema.get("RealmCallerIdDTO")?.run {
                    addField(
                        "lineType",
                        String::class.java
                    )
                    addField(
                        "lineTypeId",
                        String::class.java
                    )
                    addField(
                        "lineTypeTooltip",
                        String::class.java
                    )
                }
            }
            // Unlike the line-type fields, these four fields are added without a presence check.
            // Each ?. ends the chain if the class lookup or an earlier call yields null.
            realm.schema.get("RealmCallerIdDTO")?.addField(
                "displayCategory",
                String::class.java
            )?.addField("displayMessage", String::class.java)
                ?.addField("reputationTypeString", String::class.java)
                ?.addField("profileTag", String::class.java)
        },
        Migration(3, 4) { realm ->
            realm.schema.create("ContactMetadata")
                .addField("data", String::class.java)
                .addField("timestamp", Long::class.javaPrimitiveType!!)
        },
        Migration(4, 5) { realm ->
            realm.schema.create("PriorityFlagRecord")
                .addField("priority", Int::class.javaPrimitiveType, FieldAttribute.INDEXED, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("enabled", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        },
        Migration(5, 6) { realm ->
            realm.schema.get("ContactMetadata")?.run {
                addField("nickname", String::class.java)
                // Boolean's primitive type is added as a required field, so setNullable is what
                // makes hidden accept null.
                addField("hidden", Boolean::class.javaPrimitiveType).setNullable("hidden", true)
            }
        },
        Migration(6, 7) { },
        Migration(7, 8) { realm ->
            realm.schema.get("RealmCallerIdDTO")?.run {
                // The check keeps the step from failing when the field already exists. transform
                // then stamps every existing row with the time of the migration.
                if (!hasField("lastUpdatedTimeStamp")) {
                    addField("lastUpdatedTimeStamp", Long::class.javaPrimitiveType!!)
                    transform { it.setLong("lastUpdatedTimeStamp", System.currentTimeMillis()) }
                }
            }
        },
        Migration(8, 9) { realm ->
            realm.schema.get("PriorityFlagRecord")?.addField("showedIsSpam", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
            // Sets showedIsSpam to false on each existing PriorityFlagRecord. Step 10→11 removes
            // this field again.
            realm.schema.get("PriorityFlagRecord")?.transform { it.set("showedIsSpam", false) }
        },
        Migration(9, 10) { realm ->
            realm.schema.get("ContactMetadata")?.run {
                // The old data column is dropped. The nullable rank, blocked and verified fields
                // below follow the same primitive-then-setNullable pattern used for hidden.
                removeField("data")
                addField("rank", Int::class.javaPrimitiveType).setNullable("rank", true)
                addField("blocked", Boolean::class.javaPrimitiveType).setNullable("blocked", true)
                addField("photoUrl", String::class.java)
                addField("brand", String::class.java)
                addField("notes", String::class.java)
                addField("source", String::class.java)
                addField("region", String::class.java)
                addField("tags", String::class.java)
                addField("verified", Boolean::class.javaPrimitiveType).setNullable("verified", true)
            }
            // Deletes every ContactMetadata object after the schema change, so no row from before
            // version 10 carries over into the new layout.
            realm.delete("ContactMetadata")
        },
        Migration(10, 11) { realm ->
            realm.schema.create("NamedFlagRecord")
                .addField("name", String::class.java, FieldAttribute.INDEXED, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("active", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)

            // Removes the field that step 8→9 added and filled.
            realm.schema.get("PriorityFlagRecord")?.removeField("showedIsSpam")
        },
        Migration(11, 12) { realm ->
            realm.schema.get("ContactMetadata")?.run {
                addField("spamType", String::class.java)
            }
        },
        Migration(12, 13) { realm ->
            realm.schema.create("CallerIdEntity")
                .addField("lookupKey", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("source_id", Int::class.java, FieldAttribute.REQUIRED, FieldAttribute.INDEXED)
                .addField("phone", String::class.java, FieldAttribute.REQUIRED)
                .addField("attribution_image", String::class.java, FieldAttribute.REQUIRED)
                .addField("attribution_url", String::class.java, FieldAttribute.REQUIRED)
                .addField("attribution_name", String::class.java, FieldAttribute.REQUIRED)
                .addField("category_name", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_category_name", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_detail", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_image_url", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_line_type", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_location", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_name", String::class.java, FieldAttribute.REQUIRED)
                .addField("display_phone_number", String::class.java, FieldAttribute.REQUIRED)
                .addField("entity_type", String::class.java, FieldAttribute.REQUIRED)
                .addField("line_type_id", String::class.java, FieldAttribute.REQUIRED)
                .addField("profile_icon_type", String::class.java, FieldAttribute.REQUIRED)
                .addField("profile_tag", String::class.java, FieldAttribute.REQUIRED)
                .addField("score", Int::class.java, FieldAttribute.REQUIRED)
                .addField("reputation_level", String::class.java, FieldAttribute.REQUIRED)

            // No transform follows, so nothing here assigns createdTimeStamp a value for existing
            // RealmCallScreenerDTO rows.
            realm.schema.get("RealmCallScreenerDTO")?.addField("createdTimeStamp", Long::class.javaPrimitiveType!!)
        },
        Migration(13, 14) { realm ->
            realm.schema.get("CallerIdEntity")?.addField("flagged", Boolean::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        },
        Migration(14, 15) { realm ->
            realm.schema.create("ItemRecord")
                .addField("id", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                .addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("subtitle", String::class.java, FieldAttribute.REQUIRED)
                .addField("section", String::class.java, FieldAttribute.REQUIRED)
                .addField("key", String::class.java, FieldAttribute.REQUIRED)
                .addField("flag", Int::class.java, FieldAttribute.REQUIRED)
                .addField("count", Int::class.java, FieldAttribute.REQUIRED)
                .addField("marker", String::class.java, FieldAttribute.REQUIRED)
                .addField("state", Int::class.java, FieldAttribute.REQUIRED)
        },
    ).sortedWith(VersionComparator())

    /**
     * Returns true only when RealmCallerIdDTO already has all three line-type fields. Only step
     * 1→3 uses it.
     */
    private fun hasLineTypeFields(schema: RealmSchema): Boolean {
        val fields = Sets.newHashSet("lineType", "lineTypeId", "lineTypeTooltip")
        return hasAllFields(schema, "RealmCallerIdDTO", fields)
    }

    private fun hasAllFields(schema: RealmSchema, className: String, fields: Set<String>): Boolean {
        // When the class is absent, the elvis operator turns the null into false.
        return schema[className]?.fieldNames?.containsAll(fields) ?: false
    }

    /**
     * Every instance has hash code 0 and equals any other RealmMigrations, so two configurations
     * built with separate instances compare equal. Equal objects sharing one hash keeps the pair
     * consistent.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is RealmMigrations
    }

    /**
     * Orders steps by endVersion, ascending. startVersion is ignored, so the scan order in migrate
     * depends only on end versions.
     */
    internal class VersionComparator : Comparator<Migration> {
        override fun compare(first: Migration, second: Migration): Int {
            return first.endVersion.compareTo(second.endVersion)
        }
    }

    /**
     * Describes one schema step from startVersion to endVersion. Its migrate lambda receives the
     * DynamicRealm and edits its schema or its data.
     */
    internal class Migration(
        val startVersion: Long,
        val endVersion: Long,
        val migrate: (DynamicRealm) -> Unit,
    )
}
