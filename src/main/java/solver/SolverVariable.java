/*
 * Holds one solver variable: its index, a strength that selects a slot in the nine-entry values
 * vector, a solved value and the LinearRows that reference it. Rows register through addClient.
 * When the variable gets a constant or a new defining row, setConstant or
 * updateReferencesWithNewDefinition pushes the change to each client registered at the start, then
 * empties the client list.
 */
package solver;

import androidx.constraintlayout.core.LinearSystem;

import java.util.Arrays;

public class SolverVariable implements Comparable<SolverVariable> {
    /**
     * Stays -1 until assigned. compareTo and SimplexTableau's ordering both rely on it.
     */
    public int index = -1;

    public int lastRowIndex = -1;

    public int strength = 0;

    public static int lastId = 1;
    public boolean hasValue = false;
    public float[] weights = new float[9];
    public float[] values = new float[9];

    /**
     * Starts with 16 slots and doubles when full.
     */
    public LinearRow[] clients = new LinearRow[16];
    public int clientCount = 0;
    public int usageCount = 0;

    public float value;
    public boolean inGoal;

    public int type;

    public SolverVariable(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(SolverVariable o) {
        // Orders by index difference; for example, 3 against 7 gives -4.
        return index - o.index;
    }

    public final void addClient(LinearRow row) {
        // The identity check keeps one row from being listed twice.
        for (int i = 0; i < clientCount; i++) {
            if (clients[i] == row) {
                return;
            }
        }

        if (clientCount >= clients.length) {
            clients = Arrays.copyOf(clients, clients.length * 2);
        }
        clients[clientCount] = row;
        clientCount++;
    }

    public final void removeClient(LinearRow row) {
        // Shifts later clients left. A row that is absent is a no-op, and the last slot is not
        // nulled.
        int count = clientCount;
        for (int i = 0; i < count; i++) {
            if (clients[i] == row) {
                for (int j = i; j < count - 1; j++) {
                    clients[j] = clients[j + 1];
                }
                clientCount--;
                return;
            }
        }

    }

    public void reset () {
        // Sets type to 5, not to the value given to the constructor.
        type = 5;
        strength = 0;
        index = -1;
        lastRowIndex = -1;
        value = 0.0f;
        hasValue = false;

        int count = clientCount;
        for (int i = 0; i < count; i++) {
            clients[i] = null;
        }
        clientCount = 0;
        usageCount = 0;
        inGoal = false;
        // values is zeroed, but weights is left as it is.
        Arrays.fill(values, 0.0f);
    }

    public void setConstant(LinearSystem linearSystem, float finalValue) {
        value = finalValue;
        hasValue = true;
        int count = clientCount;
        lastRowIndex = -1;
        for (int i = 0; i < count; i++) {
            // The count captured above bounds this loop. Clients added during these calls are not
            // visited, and they are dropped when clientCount is reset.
            clients[i].updateFromVariable(linearSystem, this, false);
        }
        clientCount = 0;
    }

    public final void updateReferencesWithNewDefinition(LinearSystem system, LinearRow row) {
        int count = clientCount;
        for (int i = 0; i < count; i++) {
            LinearRow linearRow = clients[i];
            linearRow.updateFromRow(system, row, false);
        }
        // Every client is told about the new row exactly once, after which the list is emptied.
        clientCount = 0;
    }

    public String toString() {
        return "" + index;
    }
}
