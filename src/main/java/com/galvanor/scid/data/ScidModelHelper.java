package com.galvanor.scid.data;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TJSONProtocol;

/** Thrift models as text, for the caches. */
public class ScidModelHelper {

    public static String serialize(TBase model) throws TException {
        return new TSerializer(new TJSONProtocol.Factory()).toString(model, "UTF-8");
    }

    /** Fills target from text that serialize wrote. */
    public static void deserialize(TBase target, String text) throws TException {
        new TDeserializer(new TJSONProtocol.Factory()).deserialize(target, text, "UTF-8");
    }
}
