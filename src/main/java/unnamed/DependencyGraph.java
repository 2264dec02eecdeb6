package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed acyclic graph.
 * <p>
 * Objects added as nodes will be visited using a DFS and added to a sorted collection such that when
 * traversed linearly dependencies <b>always appear earlier</b> in the collection.
 * The DFS will execute in O(V + E) assuming O(1) vertex and edge addition/contains check.
 * If a cycle is detected a {@link RuntimeException} will be thrown.
 *
 * @param <T> the type of value used as a node in this graph.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DependencyGraph<T> {
    /**
     * Edge lists are recycled through this pool when clear() runs. obtainList allocates a new list
     * when the pool is empty.
     */
    private final Pools.Pool<ArrayList<T>> pool = new Pools.SynchronizedPool<>(10);
    private final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();
    /**
     * getSortedOrder returns this same list, so a later call overwrites a result the caller still
     * holds.
     */
    private final ArrayList<T> sortedResult = new ArrayList<>();
    private final HashSet<T> visited = new HashSet<>();

    /**
     * Post-order DFS: a node is appended only after every node it points to. With A→B the result
     * is [B, A]. visited holds only the current path.
     */
    private void visit(T node, ArrayList<T> reverseSortedResult, HashSet<T> visited) {
        if (reverseSortedResult.contains(node)) // We have visited this node
            return;
        // Reaching a node already on the current path means a cycle. With A→B and B→A, visiting A
        // reaches A again, and a self-edge throws too.
        if (visited.contains(node)) // If we visited this node on the current path throw error
            throw new RuntimeException("This graph contains cyclic dependencies");
        visited.add(node);
        ArrayList<T> edges = adjacency.get(node);
        if (edges != null) {
            final int N = edges.size();
            for (int i = 0; i < N; i++) {
                T edge = edges.get(i);
                visit(edge, reverseSortedResult, visited);
            }
        }
        // Removed on the way out, so a node reached again by a different path is not mistaken for
        // a cycle.
        visited.remove(node);
        reverseSortedResult.add(node);
    }

    @NonNull
    private ArrayList<T> obtainList() {
        ArrayList<T> list = pool.acquire();
        return list == null ? new ArrayList<>() : list;
    }

    private void recycleList(@NonNull ArrayList<T> list) {
        list.clear();
        pool.release(list);
    }

    /**
     * Adds an edge starting from the object {@code from} and pointing to the object {@code to}.
     * <p>
     * Both of these objects must be non-null and already be present in the graph before adding.
     */
    public void addEdge(@NonNull T from, @NonNull T to) {
        // Both ends must have been added through addNode first. Otherwise this throws before any
        // change is made.
        if (!adjacency.containsKey(from) || !adjacency.containsKey(to))
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        ArrayList<T> edges = adjacency.get(from);
        // Nodes without edges map to null, so the edge list is created on the first outgoing edge.
        if (edges == null) {
            edges = obtainList();
            adjacency.put(from, edges);
        }
        // Not de-duplicated: adding the same edge twice stores it twice.
        edges.add(to);
    }

    /**
     * Adds a single object as a node to the graph. The object must be non-null.
     */
    public void addNode(@NonNull T node) {
        // Re-adding an existing node keeps its edges, because an entry that is already present is
        // left untouched.
        if (!adjacency.containsKey(node)) {
            adjacency.put(node, null);
        }
    }

    /**
     * Clears this graph making it equivalent to a newly instantiated DAG.
     */
    public void clear() {
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null)
                recycleList(edges);
        }
        // Edge lists have already gone back to the pool cleared, so any list previously returned
        // by getEdges is now empty and may be reused.
        adjacency.clear();
    }

    /**
     * Checks if the provided object {@code key} is in the graph.
     */
    public boolean contains(@NonNull T key) {
        return adjacency.containsKey(key);
    }

    /**
     * Returns all the edges of the provided object {@code key} (unsorted).
     * <p>
     * The caller is supposed to <b>never</b> modify the list returned from this method.
     */
    @Nullable
    public List getEdges(@NonNull T key) {
        return adjacency.get(key);
    }

    /**
     * Returns all the nodes that point to the provided object {@code key} (unsorted).
     */
    @Nullable
    public List<T> getDependents(@NonNull T key) {
        // Returns null rather than an empty list when nothing points to key.
        ArrayList<T> dependents = null;
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            ArrayList<T> value = adjacency.valueAt(i);
            if (value != null && value.contains(key)) {
                if (dependents == null) {
                    dependents = new ArrayList<>();
                }
                dependents.add(adjacency.keyAt(i));
            }
        }
        return dependents;
    }

    /**
     * Returns the nodes in this graph in a sorted order respecting the dependencies.
     * @see DependencyGraph
     */
    @NonNull
    public ArrayList<T> getSortedOrder() {
        // Both are reset so that nodes from an earlier call are not treated as already placed.
        sortedResult.clear();
        visited.clear();

        for (int i = 0, size = adjacency.size(); i < size; i++) {
            visit(adjacency.keyAt(i), sortedResult, visited);
        }

        return sortedResult;
    }

    /**
     * Checks if any other object in the graph has an edge pointing to the provided object {@code key}.
     */
    public boolean isDependency(@NonNull T key) {
        for (int i = 0, size = adjacency.size(); i < size; i++) {
            ArrayList<T> value = adjacency.valueAt(i);
            if (value != null && value.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the number of nodes in this graph.
     */
    public int size() {
        return adjacency.size();
    }
}
