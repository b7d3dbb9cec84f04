// Stand-in for iChunUtil's ModelTechne2 (ichun.common.core.techne.model). Plain model.
package ichun.common.core.techne.model;

import ichun.common.core.techne.TC2Info;

import net.minecraft.client.model.ModelBase;

public class ModelTechne2 extends ModelBase {
    public final TC2Info info;

    public ModelTechne2(TC2Info info) {
        this.info = info;
    }
}
