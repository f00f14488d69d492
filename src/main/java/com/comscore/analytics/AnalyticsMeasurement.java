package com.comscore.analytics;

import android.os.Build;

import com.comscore.applications.AggregateMeasurement;
import com.comscore.instrumentation.InstrumentListener;
import com.comscore.measurement.Measurement;
import com.comscore.measurement.PrivilegedLabel;
import com.comscore.metrics.EventType;
import com.comscore.utils.CSLog;
import com.comscore.utils.Storage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The constructor fills every standard label from the context. User labels are applied last, after
 * all privileged labels.
 */
public class AnalyticsMeasurement extends Measurement {

	protected AnalyticsMeasurement(DAx context, EventType type, HashMap userLabels, String type2) {

		super(context);        

		addLabel(new PrivilegedLabel("c1", "19", false));

		addLabel(new PrivilegedLabel("c4", context.getC4(), false));

		// client type
		addLabel(new PrivilegedLabel("c10", "android", false));

		addLabel(new PrivilegedLabel("c12", context.getVisitorId(), false));

		addLabel(new PrivilegedLabel("ns_ak", context.getAppKey(), false));

		if (context.getStorage().has("vid")) {
			addLabel(new PrivilegedLabel("ns_ap_c12m", "1", false));
		}

		// app client device
		addLabel(new PrivilegedLabel("ns_ap_device", Build.DEVICE, false));

		// app start time and usage time since then
		addLabel(new PrivilegedLabel("ns_ap_as", Long.toString(context.getAppStartTime()), false));
		// This is time since app start, e.g. an app start of 1000 and a timestamp of 61000 report
		// 60000.
		addLabel(new PrivilegedLabel("ns_ap_usage", 
				Long.toString(timestamp - context.getAppStartTime()), false));

		// current type, only sent when present
		if (type != null) {
			addLabel(new PrivilegedLabel("ns_type", type.toString(), false));    		
		}

		// c3 falls back to the event type when it has not been set
		if (!hasLabel("c3") && type != null) {
			addLabel(new PrivilegedLabel("c3", type.toString(), false));
		}

		// current time
		addLabel(new PrivilegedLabel("ns_ts", Long.toString(timestamp), false));

		addLabel(new PrivilegedLabel("ns_nc", "1", false));
    	
		// provide the revision of android os in the data stream
		addLabel(new PrivilegedLabel("ns_ap_pfv", Build.VERSION.RELEASE, false));
		addLabel(new PrivilegedLabel("ns_ap_pfm", "android", false));

		// labels attached to every measurement
		HashMap persistentLabels = context.getPersistentLabels();
		for (String key : (Set<String>) persistentLabels.keySet()) {
			String value = (String) persistentLabels.get(key);
			addLabel(new PrivilegedLabel(key, value, false));
		}

		// report and clear the stored foreground flag
		if( ! (this instanceof AggregateMeasurement) ) {
			Storage storage = context.getStorage();
			String fg = storage.get("ns_ap_fg");    			
			if( fg != null && fg.length() > 0 ) {
				addLabel(new PrivilegedLabel("ns_ap_fg", fg, false));
				storage.remove("ns_ap_fg");
			}
			else {
				addLabel(new PrivilegedLabel("ns_ap_fg", "0", false));
			}
		}

		// foreground duration: time since the listener's start plus the stored duration
		Storage storage = context.getStorage();
		InstrumentListener listener = context.getInstrumentListener();
		long previousTime = listener.getStartTime();
		// Time since the listener's start, e.g. start 5000 and timestamp 8000 give 3000. A start
		// of 0 gives 0.
		long duration = (previousTime>0)?(timestamp-previousTime):0;
		// Moving the start to now means the next measurement counts only time after this one.
		listener.setStartTime(timestamp);
		try 
		{
			// This adds the duration saved at background. A missing or non-numeric value throws
			// NumberFormatException and adds nothing.
			duration += Long.parseLong(storage.get("ns_ap_dft"));
		}
		catch (NumberFormatException e) 
		{ 
			e.getMessage();
			CSLog.log();
		}
		// The value is removed even when parsing failed, so a saved duration is reported at most
		// once.
		storage.remove("ns_ap_dft");
		addLabel(new PrivilegedLabel("ns_ap_dft", Long.toString(duration), false));

		// user specified labels
		if(userLabels != null)
		{
			// The map is raw, so a non-String key or value throws ClassCastException here.
			for (Map.Entry entry : (Set<Map.Entry>) userLabels.entrySet()) 
			{
				setLabel((String) entry.getKey(), (String) entry.getValue());
			}
		}
	}

	
}
