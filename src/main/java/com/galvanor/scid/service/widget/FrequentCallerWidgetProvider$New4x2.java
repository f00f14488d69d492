/*
 * Separate widget provider type that reuses all inherited update and refresh behavior.
 */
package com.galvanor.scid.service.widget;

public class FrequentCallerWidgetProvider$New4x2 extends FrequentCallerWidgetProvider
{
}
