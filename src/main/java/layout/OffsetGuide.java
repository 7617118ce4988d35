package layout;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * A guideline widget with one anchor. Its position comes from a pending offset set by setOffset,
 * or from begin, end or percent, checked in that order. A value of -1 means that source is unset.
 */
public class OffsetGuide extends ConstraintWidget {

    public int orientation = ConstraintWidget.HORIZONTAL;
    public float percent = -1f;
    public int begin = -1;
    public int end = -1;
    public boolean resolved;

    /**
     * This is the single anchor for every side. It is mTop while horizontal and becomes mLeft when
     * setOrientation switches to vertical.
     */
    public ConstraintAnchor anchor = mTop;

    // reads the solved position of the guideline and updates its bounds
    @Override
    public void updateFromSolver(LinearSystem system, boolean moveFinalResults) {
        // Without a parent the bounds stay as they were. A vertical guide spans the parent's
        // height with zero width, and a horizontal guide spans the parent's width with zero
        // height.
        if (mParent != null) {
            int position = system.getObjectVariableValue(anchor);
            if (orientation == ConstraintWidget.VERTICAL) {
                mX = position;
                mY = 0;
                setHeight(mParent.getHeight());
                setWidth(0);
            } else {
                mX = 0;
                mY = position;
                setWidth(mParent.getWidth());
                setHeight(0);
            }
        }
    }

    /**
     * The next addToSolver pins the anchor to exactly this value once, then clears resolved.
     */
    public void setOffset(int offset) {
        anchor.setFinalValue(offset);
        resolved = true;
    }

    // adds the guideline's variables to the system
    @Override
    public void addToSolver(LinearSystem system, boolean optimize) {
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) mParent;

        if (container == null) {
            return;
        }

        ConstraintAnchor left = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        // When the parent's dimension behaviour on the guide's axis is WRAP_CONTENT, extra
        // constraints keep the guide inside the parent's edges.
        boolean parentWrapContent = mParent != null && mParent.mListDimensionBehaviors[HORIZONTAL] == DimensionBehaviour.WRAP_CONTENT;

        // A horizontal guide measures along the vertical axis, so its start and end edges are top
        // and bottom.
        if (orientation == ConstraintWidget.HORIZONTAL) {
            left = container.getAnchor(ConstraintAnchor.Type.TOP);
            right = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            parentWrapContent = mParent != null && mParent.mListDimensionBehaviors[VERTICAL] == DimensionBehaviour.WRAP_CONTENT;
        }

        // A pending offset overrides begin, end and percent. It is used once: clearing resolved makes
        // later passes fall back to them.
        if (resolved && anchor.hasFinalValue()) {
            SolverVariable guideVariable = system.createObjectVariable(anchor);
            int offset = anchor.getFinalValue();
            system.addEquality(guideVariable, offset);
            if (begin != -1) {
                if (parentWrapContent) {
                    SolverVariable parentRight = system.createObjectVariable(right);
                    system.addGreaterThan(parentRight, guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
                }
            } else if (end != -1) {
                if (parentWrapContent) {
                    SolverVariable parentRight = system.createObjectVariable(right);
                    SolverVariable parentLeft = system.createObjectVariable(left);
                    system.addGreaterThan(guideVariable, parentLeft, 0, SolverVariable.STRENGTH_EQUALITY);
                    system.addGreaterThan(parentRight, guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
                }
            }
            resolved = false;
            return;
        }

        if (begin != -1) {
            SolverVariable guideVariable = system.createObjectVariable(anchor);
            SolverVariable parentLeft = system.createObjectVariable(left);
            // The guide sits at the parent start plus begin. For example, begin 16 with the start
            // at 0 gives 16.
            system.addEquality(guideVariable, parentLeft, begin, SolverVariable.STRENGTH_FIXED);
            if (parentWrapContent) {
                SolverVariable parentRight = system.createObjectVariable(right);
                system.addGreaterThan(parentRight, guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
            }
        } else if (end != -1) {
            SolverVariable guideVariable = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(right);
            // The guide sits at the parent end minus end. For example, an end edge at 400 with end
            // 16 gives 384.
            system.addEquality(guideVariable, parentRight, -end, SolverVariable.STRENGTH_FIXED);
            if (parentWrapContent) {
                SolverVariable parentLeft = system.createObjectVariable(left);
                system.addGreaterThan(guideVariable, parentLeft, 0, SolverVariable.STRENGTH_EQUALITY);
                system.addGreaterThan(parentRight, guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
            }
        } else if (percent != -1) {
            SolverVariable guideVariable = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(right);
            ArrayRow row = system.createRow();
            row.variables.put(guideVariable, -1.0F);
            row.variables.put(parentRight, percent);
            system.addConstraint(row);
        }
    }

    /**
     * Creates a horizontal guideline
     */
    public OffsetGuide() {
        this.orientation = ConstraintWidget.HORIZONTAL;
        // Every anchor slot points at the one anchor, so any side lookup reaches it.
        mAnchors.clear();
        mAnchors.add(anchor);
        final int count = mListAnchors.length;
        for (int i = 0; i < count; i++) {
            mListAnchors[i] = anchor;
        }
    }

    /**
     * Reports resolved only while an offset from setOffset is waiting for addToSolver.
     */
    @Override
    public boolean isResolvedHorizontally() {
        return resolved;
    }

    @Override
    public boolean isResolvedVertically() {
        return resolved;
    }

    /**
     * Set the orientation of the guideline
     *
     * @param orientation the orientation {@link ConstraintWidget#HORIZONTAL}
     *                    or {@link ConstraintWidget#VERTICAL}
     */
    public void setOrientation(int orientation) {
        // An unchanged orientation returns early and leaves the anchor and anchor lists as they
        // are.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        anchor = this.orientation == ConstraintWidget.VERTICAL
                ? mLeft : mTop;
        mAnchors.add(anchor);
        final int count = mListAnchors.length;
        for (int i = 0; i < count; i++) {
            mListAnchors[i] = anchor;
        }
    }

    /**
     * Keeps the container's direct pass (which knows only the library's Guideline) off this guide,
     * so the solver places it.
     */
    @Override
    public boolean isMeasureRequested() {
        return false;
    }

    /**
     * @return true.
     */
    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    /**
     * Returns the anchor corresponding to the type if it is handled by this widget or null.
     *
     * @param type corresponds to the anchor
     * @return the asked anchor or null of not supported
     */
    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Returns the anchor only for sides along the guide's orientation, and null for every
        // other type.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == ConstraintWidget.VERTICAL) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == ConstraintWidget.HORIZONTAL) {
                    return this.anchor;
                }
        }
        return null;
    }

}
