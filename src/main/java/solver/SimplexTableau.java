package solver;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Pool of goal variables kept in the order they were added, with removals closing the gap. size
 * counts the live entries; slots from size onward are stale.
 */
public class SimplexTableau extends LinearRow {
    public SolverVariable[] variables = new SolverVariable[128];
    public SolverVariable[] sortedVariables = new SolverVariable[128];
    public int size = 0;

    public GoalVariableAccessor cursor = new GoalVariableAccessor(this);
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public SolverVariable pickPivot(LinearSystem system, boolean[] inBasis) {
        int target = -1;
        SolverVariable variable;
        GoalVariableAccessor cursor2;
        boolean test;

        for (int i = 0; i < size; i++) {
            variable = variables[i];
            if (inBasis[variable.index]) {
                continue;
            }
            cursor2 = cursor;
            cursor2.variable = variable;
            // The first candidate must be negative at its highest non-zero slot. For example,
            // values with slot 8 = 0 and slot 7 = -2 qualify; all-zero values never do.
            if (target == -1) {
                // no previous candidate: take it if its highest non-zero value is negative
                test = false;
                for (int j = 9 - 1; j >= 0; j--) {
                    float value = cursor2.variable.values[j];
                    if (value > 0) {
                        break;
                    } else if (value < 0) {
                        test = true;
                        break;
                    }
                }

                if (test) {
                    target = i;
                }
            } else {
                // we already have a candidate, take the current one if it is smaller at the highest differing value
                test = false;
                float value;
                float goal;
                for (int j = 9 - 1; j >= 0; j--) {
                    value = variables[target].values[j];
                    goal = cursor2.variable.values[j];
                    if (goal == value) {
                        continue;
                    }
                    if (goal < value) {
                        test = true;
                    }
                    break;
                }

                if (test) {
                    target = i;
                }
            }
        }
        if (target == -1) {
            return null;
        }
        return variables[target];
    }


    @Override
    public void addError(SolverVariable variable) {
        GoalVariableAccessor cursor2 = cursor;
        cursor2.variable = variable;
        Arrays.fill(variable.values, 0f);

        variable.values[variable.strength] = 1;
        addVariable(variable);
    }


    @Override
    public void updateFromRow(LinearSystem system, LinearRow row, boolean add) {
        float last;
        SolverVariable variable = row.variable;
        if (variable == null) {
            return;
        }
        VariableList entrant;
        entrant = row.entries;
        int count = entrant.count();

        for (int i = 0; i < count; i++) {
            SolverVariable current = entrant.variableAt(i);
            float reference = entrant.valueAt(i);

            GoalVariableAccessor cursor2 = cursor;
            cursor2.variable = current;
            // Already pooled: accumulate. Results below 0.0001 in magnitude become 0. Example: -1
            // + 2 * 0.5 gives 0, and a variable left all zero is removed.
            if (current.inGoal) { // variable is part of the pool
                boolean allZeros = true;
                for (int j = 0; j < 9; j++) {
                    cursor2.variable.values[j] += variable.values[j] * reference;
                    if (Math.abs(cursor2.variable.values[j]) < 0.0001f) {
                        cursor2.variable.values[j] = 0f;
                    } else {
                        allZeros = false;
                    }
                }
                if (allZeros) {
                    removeVariable(cursor2.variable);
                }
                add = false;
            } else {
                for (int j = 0; j < 9; j++) {
                    if (variable.values[j] != 0) {
                        last = variable.values[j] * reference;
                        if (Math.abs(last) < 0.0001f) {
                            last = 0f;
                        }
                        cursor2.variable.values[j] = last;
                    } else {
                        cursor2.variable.values[j] = 0f;
                    }
                }
                add = true;
            }
            if (add) { // as the variable wasn't part of the pool, add it to it.
                addVariable(current);
            }
            // The constant accumulates once per row entry, e.g. row.constant 3 and coefficient 0.5
            // add 1.5.
            constant += row.constant * reference;
        }

        removeVariable(variable);
    }

    @Override
    public String toString() {
        String result = "" + " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            cursor.variable = v;
            result += cursor + " ";
        }
        return result;
    }

    public SimplexTableau(Cache cache) {
        super(cache);
    }

    @Override
    public void clear () {
        size = 0;
        constant = 0;
    }

    /**
     * Shared view onto one variable, used for printing its 9 values.
     */
    public class GoalVariableAccessor {
        public SolverVariable variable;

        public GoalVariableAccessor(SimplexTableau tableau) {}

        @Override
        public String toString() {
            String result = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    result += variable.values[i] + " ";
                }
            }
            result += "] " + variable;
            return result;
        }
    }

    /**
     * Appends v, doubling capacity when full, then flags it as pooled and registers this tableau
     * as a client. Callers must not add a variable that is already pooled.
     */
    public final void addVariable(SolverVariable v) {
        Comparator<SolverVariable> comparator = (n, v1) -> n.index - v1.index;
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortedVariables = Arrays.copyOf(variables, variables.length * 2);
        }

        int index = size;
        variables[index] = v;
        size += 1;

        if (size > 1 && variables[size - 1].index > v.index) {

            for (int i = 0; i < size; i++) {
                sortedVariables[i] = variables[i];
            }

            Arrays.sort(sortedVariables, 0, size, comparator);

            for (int i = 0; i < size; i++) {
                variables[i] = sortedVariables[i];
            }
        }

        v.inGoal = true;
        v.addClient(this);

    }

    /**
     * Shifts later entries down, which keeps the order. A variable that is not pooled is ignored.
     * Its client registration stays.
     */
    public final void removeVariable(SolverVariable v) {
        for (int i = 0; i < size; i++) {
            if (variables[i] == v) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size -= 1;
                v.inGoal = false;
                return;
            }
        }
    }
}
