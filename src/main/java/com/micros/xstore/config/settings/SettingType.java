package com.micros.xstore.config.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * One system setting: its name (see <code>dtv.pos.common.SysConfigKey</code>) and its value as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SettingType {

    @XmlAttribute(name = "name", required = true)
    private String name;

    @XmlValue
    private String value;

    /**
     * @return the setting's name
     */
    public String getName() {
        return name;
    }

    /**
     * @param argName the setting's name
     */
    public void setName(String argName) {
        name = argName;
    }

    /**
     * @return the setting's value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param argValue the setting's value
     */
    public void setValue(String argValue) {
        value = argValue;
    }
}
