package com.galvanor.contact.graph;

/** A contact of the contact graph as a caller's social match carries it: the key of the caller it belongs to. */
public class SlimMaterializedContact {
    public String key;
}
