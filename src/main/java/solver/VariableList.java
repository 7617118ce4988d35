/*
 * Stores a row's variables and coefficients in two parallel lists that grow and shrink together,
 * matched by position.
 */
package solver;

import java.util.ArrayList;

/**
 * The entries of a row: variables with their coefficients, in the order they were put.
 */
public class VariableList {
    public final ArrayList<SolverVariable> variables = new ArrayList<>();
    public final ArrayList<Float> values = new ArrayList<>();

    public int count() {
        return variables.size();
    }

    public SolverVariable variableAt(int i) {
        return variables.get(i);
    }

    public float valueAt(int i) {
        return values.get(i);
    }

    /**
     * Sets the coefficient of v, appending v when absent.
     */
    public void put(SolverVariable v, float value) {
        // indexOf uses equals and scans the list, so put and remove take time linear in the entry
        // count.
        int i = variables.indexOf(v);
        if (i < 0) {
            variables.add(v);
            values.add(value);
        } else {
            values.set(i, value);
        }
    }

    /**
     * Removes v and returns its coefficient, 0 when absent.
     */
    public float remove(SolverVariable v) {
        int i = variables.indexOf(v);
        if (i < 0) {
            return 0;
        }
        variables.remove(i);
        // Removing index i from both lists keeps them aligned; later entries each move down one
        // place.
        return values.remove(i);
    }
}
