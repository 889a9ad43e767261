package dtv.util.temp;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.inject.Inject;

import org.junit.jupiter.api.Test;

import dtv.i18n.FormattableFactory;
import dtv.pos.common.SysConfigAccessor;

class InjectionHammerTest {

    @Inject
    private FormattableFactory formattables_;
    @Inject
    private SysConfigAccessor sysConfig_;

    @Test
    void fillsInjectFieldsFromAContextStartedFromTheSpringFiles() {
        InjectionHammer.forceAtInjectProcessing(this);
        assertSame(FormattableFactory.getInstance(), formattables_);
        assertNotNull(sysConfig_);
        assertSame(sysConfig_, InjectionHammer.getContext().getBean(SysConfigAccessor.class));
    }
}
