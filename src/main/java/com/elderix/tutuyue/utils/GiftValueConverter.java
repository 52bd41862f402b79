/*
 * The two methods are inverses over Gson. A list is written as a JSON array string and read back
 * through a TypeToken, so the elements come back as GiftValueBean objects rather than generic
 * maps. null maps to null in both directions.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.Gift;

import java.util.List;

/**
 * Stores Gift.gift_value as a JSON array in one column, in the form of DetailAdressConverter.
 */
public class GiftValueConverter {

    public List<Gift.GiftValueBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        TypeToken<List<Gift.GiftValueBean>> listType = new TypeToken<List<Gift.GiftValueBean>>() {};
        return new Gson().fromJson(databaseValue, listType.getType());
    }

    public String convertToDatabaseValue(List<Gift.GiftValueBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
