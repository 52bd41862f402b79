/*
 * Converts a list of address entries to and from a JSON string with Gson, so the list can be
 * stored in one text column; null maps to null in both directions.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.UserData;

import java.util.List;

public class DetailAdressConverter {

    public List<UserData.DetailAdress> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DetailAdress objects rather than plain maps.
        TypeToken<List<UserData.DetailAdress>> listType = new TypeToken<List<UserData.DetailAdress>>() {};
        List<UserData.DetailAdress> list = new Gson().fromJson(databaseValue, listType.getType());
        return list;
    }

    public String convertToDatabaseValue(List<UserData.DetailAdress> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        String json = new Gson().toJson(entityProperty);
        return json;
    }


}
