/*
 * Keeps personalization components in two static maps: one shared map keyed by id, and one map per
 * category in PSType. initType passes each component to PSType.addComponent, which stamps the id
 * on the component and files it under the category the component reports.
 */
package com.elvelix.cabinet.client.personalization;

import java.util.HashMap;

public class RegisterComponent {

    public static HashMap<Integer, IComponent> allcomponents = new HashMap<>();

    public static void init(){
    }

    public static void initType(int id, IComponent add) {
        PSType.addComponent(add, id);
    }

    public static enum PSType {
        AVATAR("Аватары"),
        MASK("Маски"),
        HAT("Головные уборы"),
        WINGS("Крылья"),
        PET("Питомцы");

        public String name;
        public HashMap<Integer, IComponent> components;

        PSType(String name){
            this.name = name;
            components = new HashMap<>();
        }

        /**
         * The same id is stored in the global map and in the category's map. A repeated id
         * replaces the earlier component in the global map, even when the two belong to different
         * categories.
         */
        public static void addComponent(IComponent component, int id){
            PSType type = component.getType();
            component.setId(id);
            type.components.put(id, component);
            allcomponents.put(id, component);
        }

        public static DownloadThread getTexture(String url){
            return new DownloadThread(url);
        }
    }
}
