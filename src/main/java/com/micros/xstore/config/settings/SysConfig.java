package com.micros.xstore.config.settings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The system settings file (<code>SysConfig.xml</code>): a list of named settings.
 *
 * <pre>
 * &lt;SysConfig&gt;
 *   &lt;Setting name="Store---Tender---AllowX"&gt;true&lt;/Setting&gt;
 * &lt;/SysConfig&gt;
 * </pre>
 */
@XmlRootElement(name = "SysConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class SysConfig {

    @XmlElement(name = "Setting")
    private final List<SettingType> settings = new ArrayList<>();

    /**
     * @return the settings, a live list
     */
    public List<SettingType> getSettings() {
        return settings;
    }
}
