/*
 * Bundles the x, y and rotation animations created from a shape descriptor and relays their
 * changes to its own listeners. The constructor creates each animation from the descriptor's x, y
 * and rotation properties and adds all three to the layer's animation list. It also subscribes
 * this object to each one, so a change in any of them reaches onValueChanged, which notifies every
 * entry in children in order. setContents does nothing, and the getters return the three
 * animations.
 */
package animation;

import ie.AnimatedLayer;

import java.util.ArrayList;
import java.util.List;

import ke.ShapeDescriptor;

import oe.ValueAnimation;

import sdk.base.lib.external.components.anim.model.content.shape.listener.AnimationListener;
import sdk.base.lib.external.components.anim.model.content.shape.node.ContentNode;
import sdk.base.lib.external.components.anim.model.content.transform.value.ShapeTransform;

public class AnimationSet implements ContentNode, AnimationListener {
    /**
     * Listeners notified on every change of x, y or rotation; callers add to this list directly.
     */
    public final List<AnimationListener> children = new ArrayList<AnimationListener>();
    public final ValueAnimation<?, Float> xAnimation;
    public final ValueAnimation<?, Float> yAnimation;
    public final ValueAnimation<?, Float> rotationAnimation;
    public final ShapeTransform transform;

    public AnimationSet(AnimatedLayer layer, ShapeDescriptor shape) {
        this.transform = shape.transform;
        this.xAnimation = shape.x.createAnimation();
        this.yAnimation = shape.y.createAnimation();
        this.rotationAnimation = shape.rotation.createAnimation();
        layer.animations.add(this.xAnimation);
        layer.animations.add(this.yAnimation);
        layer.animations.add(this.rotationAnimation);
        this.xAnimation.listeners.add(this);
        this.yAnimation.listeners.add(this);
        this.rotationAnimation.listeners.add(this);
    }

    @Override // AnimationListener
    public void onValueChanged() {
        // size() is read again on each pass, so a listener added during the loop is also notified
        // in the same pass.
        for (int i = 0; i < this.children.size(); i++) {
            this.children.get(i).onValueChanged();
        }
    }

    @Override // ContentNode
    public void setContents(List<ContentNode> list, List<ContentNode> list2) {
    }

    public ValueAnimation<?, Float> getYAnimation() {
        return this.yAnimation;
    }

    public ValueAnimation<?, Float> getRotationAnimation() {
        return this.rotationAnimation;
    }

    public ValueAnimation<?, Float> getXAnimation() {
        return this.xAnimation;
    }
}
