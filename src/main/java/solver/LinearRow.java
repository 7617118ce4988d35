/*
 * Row of a linear system kept as a variable, a constant and a list of coefficients; pickPivot
 * chooses an entering variable, while updateFromRow and updateFromVariable substitute another row
 * or a fixed value into this one, optionally dropping this row as a client of the replaced
 * variable.
 */
package solver;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

/**
 * A row of the system: variable = constant + the sum of its entries (coefficient * variable).
 */
public class LinearRow {
    public SolverVariable variable;
    public float constant;
    public VariableList entries = new VariableList();

    public LinearRow(Cache cache) {
    }

    public boolean isEmpty() {
        return variable == null && constant == 0 && entries.count() == 0;
    }

    /**
     * The entry with the most negative coefficient that is not in the basis, or null.
     */
    public SolverVariable pickPivot(LinearSystem system, boolean[] inBasis) {
        SolverVariable pivot = null;
        // Starting min at 0 means only negative coefficients qualify, and with none null is
        // returned; e.g. entries -2, -5 and 3, none in the basis, pick the -5 variable.
        float min = 0;
        for (int i = 0; i < entries.count(); i++) {
            if (entries.valueAt(i) < min && !inBasis[entries.variableAt(i).index]) {
                min = entries.valueAt(i);
                pivot = entries.variableAt(i);
            }
        }
        return pivot;
    }

    public void addError(SolverVariable error) {
        entries.put(error, 1);
    }

    /**
     * Substitutes row's definition for row.variable in this row.
     */
    public void updateFromRow(LinearSystem system, LinearRow row, boolean remove) {
        float coefficient = entries.remove(row.variable);
        if (coefficient == 0) {
            return;
        }
        // Example: this row holds 2*x and row defines x = 1 + 3*y; the constant gains 1*2 = 2 and
        // y's coefficient gains 3*2 = 6.
        constant += row.constant * coefficient;
        for (int i = 0; i < row.entries.count(); i++) {
            SolverVariable v = row.entries.variableAt(i);
            // remove returns 0 for an absent v, so a new variable enters with just the scaled
            // coefficient.
            entries.put(v, entries.remove(v) + row.entries.valueAt(i) * coefficient);
        }
        if (remove) {
            row.variable.removeClient(this);
        }
    }

    /**
     * Folds the fixed value of v into the constant.
     */
    public void updateFromVariable(LinearSystem system, SolverVariable v, boolean remove) {
        constant += v.value * entries.remove(v);
        if (remove) {
            v.removeClient(this);
        }
    }

    public void clear() {
        variable = null;
        constant = 0;
        entries = new VariableList();
    }
}
