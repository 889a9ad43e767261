package dtv.pos.tools.restore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An idType code factory is an object factory for {@code IDType} codes.
 */
public class IDTypeCodeFactory implements IObjectFactory<String> {
    private static final Map<String, String> idTypeCodes_;

    static {
        Map<String, String> temp = new HashMap<>();

        temp.put("DriversLicense", "DRIVER_LICENSE");
        temp.put("dtv:SocialSecurity", "SOCIAL_SECURITY");
        temp.put("MilitaryID", "MILITARY_ID");
        temp.put("dtv:CreditCard", "CREDIT_CARD");
        temp.put("StoreID", "EMPLOYEE_ID");
        temp.put("dtv:CustomerCard", "CUSTOMER_CARD");
        temp.put("Passport", "PASSPORT");
        temp.put("dtv:Any", "ANY");

        idTypeCodes_ = Collections.unmodifiableMap(temp);
    }
    
    /**
     * Creates a new instance of {@code String}.
     *
     * @param argParameter The base string value.
     * 
     * @return The newly constructed string value.
     * 
     * @throws ObjectBuilderException If unable to construct the object.
     */
    @Override
    public String newInstance(String argParameter) throws ObjectBuilderException {
        String str = idTypeCodes_.get(argParameter);
        return str != null ? str : argParameter;
    }
}
