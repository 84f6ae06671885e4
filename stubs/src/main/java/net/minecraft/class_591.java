package net.minecraft;

/** Stand-in for Minecraft's player model; its setupAnim applies the vanilla sneak pose. */
public class class_591<T extends class_1309> extends class_572<T> {

    public class_591(class_630 root) {
        super(root);
    }

    /**
     * Unlike vanilla, this ignores netHeadYaw and limb swing, and poses no arms or legs.
     */
    public void method_17087(class_1297 entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch) {
        field_3391.field_3654 = entity.sneaking ? 0.5F : 0.0F;
        field_3391.field_3656 = entity.sneaking ? 3.2F : 0.0F;
        field_3398.field_3656 = entity.sneaking ? 4.2F : 0.0F;
        field_3398.field_3654 = headPitch * 0.017453292F;
        field_3394.field_3656 = field_3398.field_3656;
        field_3394.field_3654 = field_3398.field_3654;
    }
}
