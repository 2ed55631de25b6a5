/*
 * A reflection mapper: it creates the bean through its no-argument constructor, walks only the
 * class's own declared fields, and copies JSON values into int, long, double, boolean and String
 * fields using JSONObject's typed getters.
 */
package com.zaldavan.volunteer.manager.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * Fills a new bean from a JSON object: each key sets the field of the same name. Keys without a
 * field, and null values, are passed over.
 */
public class Json2BeanUtils {

    /**
     * Returns null when the bean can't be made or a value does not fit its field.
     */
    public static <T> T jsonToBean(JSONObject json, Class<T> beanClass) {
        try {
            // The bean needs a no-argument constructor; a class like VerifyTeam, which has only a
            // full constructor, makes this return null.
            T bean = beanClass.getDeclaredConstructor().newInstance();
            // getDeclaredFields leaves out inherited fields, so a superclass's fields stay at
            // their defaults.
            for (Field field : beanClass.getDeclaredFields()) {
                String name = field.getName();
                // Static fields such as serialVersionUID are skipped, so they are never written.
                if (Modifier.isStatic(field.getModifiers()) || !json.has(name) || json.isNull(name)) {
                    continue;
                }
                // Needed because bean fields are private.
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (type == int.class) {
                    // getInt coerces: "12" and 12.7 both give 12, while a non-numeric string
                    // throws JSONException and the whole call returns null.
                    field.setInt(bean, json.getInt(name));
                } else if (type == long.class) {
                    field.setLong(bean, json.getLong(name));
                } else if (type == double.class) {
                    field.setDouble(bean, json.getDouble(name));
                } else if (type == boolean.class) {
                    field.setBoolean(bean, json.getBoolean(name));
                } else if (type == String.class) {
                    // getString turns any value into text, so 5 becomes "5"; fields of any type
                    // not listed here keep their defaults.
                    field.set(bean, json.getString(name));
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
