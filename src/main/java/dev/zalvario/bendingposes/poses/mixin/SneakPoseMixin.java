/*
 * Runs after setupAnim on the client. While the player's PlayerAnimManager reports an active
 * animation, it zeroes three model-part offsets and one rotation, and resets another rotation to
 * the head pitch.
 */
package dev.zalvario.bendingposes.poses.mixin;

import com.zigythebird.playeranim.accessors.IAnimatedPlayer;
import com.zigythebird.playeranim.animation.PlayerAnimManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_591.class)
public abstract class SneakPoseMixin<T extends class_1309> extends class_572<T> {

    protected SneakPoseMixin(class_630 modelPart) {
        super(modelPart);
    }

    /**
     * Injecting at RETURN lets these writes overwrite what setupAnim set, instead of being
     * overwritten by it.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/Entity;FFFFF)V", at = @At("RETURN"), remap = true)
    private void cancelSneakOffsetForAnimation(class_1297 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Other entities are left untouched; only class_742 instances are cast to IAnimatedPlayer
        // below.
        if (!(entity instanceof class_742 player)) return;

        PlayerAnimManager animManager = ((IAnimatedPlayer) player).playerAnimLib$getAnimManager();
        // A missing or inactive manager leaves the pose that setupAnim produced in place,
        // including any sneak offsets.
        if (animManager == null || !animManager.isActive()) return;

        // While an animation plays, clear the sneak offsets and tilt; head pitch is converted from degrees to radians
        this.field_3391.field_3656 = 0.0F;
        this.field_3398.field_3656 = 0.0F;
        this.field_3394.field_3656 = 0.0F;
        this.field_3391.field_3654 = 0.0F;
        this.field_3398.field_3654 = headPitch * 0.017453292F;
    }
}
