package com.elvelix.cabinet.client.personalization.components;

import com.elvelix.cabinet.client.personalization.RegisterComponent;

import net.minecraftforge.client.model.IModelCustom;

/**
 * A mask (mask, creeper mask, skeleton mask, glasses) on the player's face, turning with the head.
 */
public class ComponentMask extends ComponentHat {

    public ComponentMask(String name, IModelCustom modelCustom, String resource, String clientName) {
        super(name, modelCustom, resource, clientName);
        onHead = new float[]{0F, -0.25F, -0.25F}; // the middle of the face (4 pixels up, 4 pixels forward)
        previewY = 48F;
        previewTilt = 5F;
    }

    @Override
    public RegisterComponent.PSType getType() {
        return RegisterComponent.PSType.MASK;
    }
}
