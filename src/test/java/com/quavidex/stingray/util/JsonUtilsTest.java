package com.quavidex.stingray.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.quavidex.stingray.model.PhoneType;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void valuesSurviveAJsonRoundTrip() {
        Map<String, List<Integer>> value = new LinkedHashMap<>();
        value.put("a", List.of(1, 2));
        value.put("b", List.of());
        Type type = new TypeToken<Map<String, List<Integer>>>() {}.getType();

        Map<String, List<Integer>> read = JsonUtils.fromJson(JsonUtils.toJson(value), type);

        assertEquals(value, read);
    }

    @Test
    public void emptyOrBrokenJsonReadsAsNull() {
        assertNull(JsonUtils.fromJson("", Map.class));
        assertNull(JsonUtils.fromJson(null, Map.class));
        assertNull(JsonUtils.fromJson("{not json", Map.class));
    }

    @Test
    public void phoneLabelsReadAsPhoneTypes() {
        Map<String, PhoneType> types = JsonUtils.toPhoneTypes("{\"+14155550123\":\"2\",\"+14155550124\":\"1\",\"+14155550125\":\"7\"}");

        assertEquals(PhoneType.MOBILE, types.get("+14155550123"));
        assertEquals(PhoneType.HOME, types.get("+14155550124"));
        assertEquals(PhoneType.PHONE, types.get("+14155550125"));
        assertTrue(JsonUtils.toPhoneTypes(null).isEmpty());
    }

    @Test
    public void hiddenCallersAreRecognised() {
        assertTrue(JsonUtils.isPrivateNumber(""));
        assertTrue(JsonUtils.isPrivateNumber("-2"));
        assertTrue(JsonUtils.isPrivateNumber("Unknown"));
        assertFalse(JsonUtils.isPrivateNumber("+14155550123"));
        assertTrue(JsonUtils.isUnknownNumber("ABC"));
        assertFalse(JsonUtils.isUnknownNumber("+14155550123"));
    }
}
