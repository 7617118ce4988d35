/*
 * Keeps a goal row for a linear solver: SolverVariables, each with a nine-slot value vector
 * compared from the highest slot down, plus a constant. addError seeds a variable with a 1 at its
 * strength slot, updateFromRow substitutes a row's definition into the goal, and pickPivot picks
 * the smallest vector among non-basic variables whose leading non-zero entry is negative. The
 * shared cursor is pointed at each variable being worked on. addVariable and removeVariable keep
 * size and each variable's inGoal flag in step.
 */
package solver;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;
import java.util.Comparator;

public class SimplexTableau extends LinearRow {
    /**
     * Live entries occupy slots 0 to size-1. Slots past size can still hold old references after
     * clear or a removal.
     */
    public SolverVariable[] variables = new SolverVariable[128];
    /**
     * Scratch buffer used only while addVariable sorts.
     */
    public SolverVariable[] sortedVariables = new SolverVariable[128];
    public int size = 0;

    /**
     * Holds whichever variable was handled last, since each method sets it before reading or
     * writing values through it.
     */
    public GoalVariableAccessor cursor = new GoalVariableAccessor(this);
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public SolverVariable pickPivot(LinearSystem system, boolean[] inBasis) {
        int target = -1;
        SolverVariable variable;
        boolean isCandidate;

        for (int i = 0; i < size; i++) {
            variable = variables[i];
            // inBasis is indexed by variable.index, so every goal variable needs an index inside
            // that array.
            if (inBasis[variable.index]) {
                continue;
            }
            cursor.variable = variable;
            if (target == -1) {
                // no previous candidate: take it if its highest non-zero value is negative
                isCandidate = false;
                // Slot 8 is read first, so higher slots outweigh lower ones.
                for (int j = 9 - 1; j >= 0; j--) {
                    float value = cursor.variable.values[j];
                    if (value > 0) {
                        break;
                    } else if (value < 0) {
                        isCandidate = true;
                        break;
                    }
                }

                if (isCandidate) {
                    target = i;
                }
            } else {
                // we already have a candidate, take the current one if it is smaller at the highest differing value
                isCandidate = false;
                float targetValue;
                float currentValue;
                for (int j = 9 - 1; j >= 0; j--) {
                    targetValue = variables[target].values[j];
                    currentValue = cursor.variable.values[j];
                    if (currentValue == targetValue) {
                        continue;
                    }
                    if (currentValue < targetValue) {
                        isCandidate = true;
                    }
                    // The first differing slot decides. An equal vector keeps the earlier
                    // candidate.
                    break;
                }

                if (isCandidate) {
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
        cursor.variable = variable;
        // The variable's previous values are discarded before it is seeded.
        Arrays.fill(variable.values, 0f);

        variable.values[variable.strength] = 1;
        addVariable(variable);
    }


    @Override
    public void updateFromRow(LinearSystem system, LinearRow row, boolean add) {
        float scaled;
        SolverVariable variable = row.variable;
        // A row with no defined variable leaves the goal unchanged.
        if (variable == null) {
            return;
        }
        VariableList rowEntries;
        rowEntries = row.entries;
        int count = rowEntries.count();

        for (int i = 0; i < count; i++) {
            SolverVariable current = rowEntries.variableAt(i);
            float coefficient = rowEntries.valueAt(i);

            cursor.variable = current;
            if (current.inGoal) { // variable is part of the pool
                boolean allZeros = true;
                for (int j = 0; j < 9; j++) {
                    cursor.variable.values[j] += variable.values[j] * coefficient;
                    // Magnitudes under 0.0001 snap to zero, so rounding noise cannot stop the
                    // allZeros removal below.
                    if (Math.abs(cursor.variable.values[j]) < 0.0001f) {
                        cursor.variable.values[j] = 0f;
                    } else {
                        allZeros = false;
                    }
                }
                if (allZeros) {
                    removeVariable(cursor.variable);
                }
                add = false;
            } else {
                // A variable not yet in the goal has its vector overwritten, not summed, before it
                // is added.
                for (int j = 0; j < 9; j++) {
                    if (variable.values[j] != 0) {
                        scaled = variable.values[j] * coefficient;
                        if (Math.abs(scaled) < 0.0001f) {
                            scaled = 0f;
                        }
                        cursor.variable.values[j] = scaled;
                    } else {
                        cursor.variable.values[j] = 0f;
                    }
                }
                add = true;
            }
            if (add) { // as the variable wasn't part of the pool, add it to it.
                addVariable(current);
            }
            constant += row.constant * coefficient;
        }

        // This is a no-op if the defined variable was not in the goal.
        removeVariable(variable);
    }

    @Override
    public String toString() {
        // Produces " goal -> (constant) : " followed by each variable's values through the cursor.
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
        // Only size and constant are reset; the variables keep their inGoal flags and value
        // vectors.
        size = 0;
        constant = 0;
    }

    /**
     * View of one variable's vector; the tableau argument is not stored.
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

    public final void addVariable(SolverVariable v) {
        // Appends v, doubling the arrays when they are full, then sets inGoal and registers this
        // tableau as a client of v. Nothing here checks for duplicates; updateFromRow only adds
        // variables whose inGoal is false.
        Comparator<SolverVariable> comparator = (a, b) -> a.index - b.index;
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

            // Orders the live slots by index through the scratch array, then copies them back.
            Arrays.sort(sortedVariables, 0, size, comparator);

            for (int i = 0; i < size; i++) {
                variables[i] = sortedVariables[i];
            }
        }

        v.inGoal = true;
        // addClient ignores repeats, so re-adding keeps a single client entry.
        v.addClient(this);

    }

    public final void removeVariable(SolverVariable v) {
        // Finds v by identity and shifts later slots left to keep their order. A variable that is
        // absent is a no-op, and the freed last slot is not nulled.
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
