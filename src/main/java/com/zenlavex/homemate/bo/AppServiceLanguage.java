/*
 * Holds one per-language name for a service: id, language, name and serviceId, all strings set and
 * read back unchanged.
 */
package com.zenlavex.homemate.bo;

public class AppServiceLanguage extends BaseBo {
    protected String id;
    protected String language;
    protected String name;
    /**
     * serviceId is a plain string, and no link to any AppService row is checked.
     */
    protected String serviceId;
    public String getId() {
        return id;
    }
    public String getLanguage() {
        return language;
    }
    public String getName() {
        return name;
    }
    public String getServiceId() {
        return serviceId;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
