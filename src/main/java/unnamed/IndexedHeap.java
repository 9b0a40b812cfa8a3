package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A binary min-heap ordered by compareTo. Each node stores its slot in index, so
 * removeAt(node.index) can find it. The size changes through separate get and set calls, not one
 * atomic update.
 */
public class IndexedHeap {

  public static final AtomicIntegerFieldUpdater<IndexedHeap> SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap.class, "_size$volatile");

  private volatile int _size$volatile;

  public HeapNode[] heap;

  public final void add(HeapNode node) {
    // The cast means only a TaskQueueHeap can add. Any other subclass throws ClassCastException.
    node.setHeap((TaskQueueHeap) this);

    // expand if needed
    HeapNode[] _heap = heap;
    if (_heap == null) {
      // Capacity starts at 4 and doubles when full: 4, 8, 16.
      _heap = new HeapNode[4];
      heap = _heap;
    } else if (SIZE_UPDATER.get(this) >= _heap.length) {
      heap = _heap = Arrays.copyOf(_heap, SIZE_UPDATER.get(this) * 2);
    }
    // add at the end
    int i = SIZE_UPDATER.get(this);
    SIZE_UPDATER.set(this, i + 1);
    _heap[i] = node;
    // The index must be set before siftUp, because swap moves indices along with nodes.
    node.index = i;
    siftUp(i);
  }

  public final HeapNode removeAt(int i) {
    final HeapNode[] _heap = heap;

    // The size drops first, so the new size is the slot of the old last node. For example, with
    // size 5, removeAt(1) swaps slots 1 and 4 and returns the node left in slot 4.
    SIZE_UPDATER.set(this, SIZE_UPDATER.get(this) - 1);
    if (i < SIZE_UPDATER.get(this)) {
      swap(i, SIZE_UPDATER.get(this));
      int p = (i - 1) / 2;
      // The node moved into slot i may be smaller than its parent or larger than a child, and only
      // one direction can apply.
      if (i > 0 && _heap[i].compareTo(_heap[p]) < 0) {
        swap(i, p);
        siftUp(p);
      } else {
        // sift down towards the smaller child
        while (true) {
          int l = i * 2 + 1;
          if (l >= SIZE_UPDATER.get(this)) break;
          HeapNode[] current = heap;
          int m = l + 1;
          if (m < SIZE_UPDATER.get(this)) {
            // On equal children the left one is chosen.
            if (current[m].compareTo(current[l]) >= 0) m = l;
          } else {
            m = l;
          }
          if (current[i].compareTo(current[m]) <= 0) break;
          swap(i, m);
          i = m;
        }
      }
    }
    // The removed node is detached (heap null, index -1) and its slot is cleared.
    final HeapNode result = _heap[SIZE_UPDATER.get(this)];
    result.setHeap(null);
    result.index = -1;
    _heap[SIZE_UPDATER.get(this)] = null;

    return result;
  }

  public final void siftUp(int i) {
    HeapNode[] _heap = this.heap;

    for (int p = (i - 1) / 2; i > 0; i = p, p = (i - 1) / 2) {
      if (_heap[p].compareTo(_heap[i]) <= 0) {
        break;
      }
      swap(i, p);
    }
  }

  public final void swap(int a, int b) {
    HeapNode[] _heap = this.heap;

    final HeapNode ni = _heap[b];
    final HeapNode nj = _heap[a];

    _heap[a] = ni;
    _heap[b] = nj;

    ni.index = a;
    nj.index = b;
  }

  /**
   * A heap element: compareTo orders the heap and index is the node's slot (-1 once removed).
   * kotlinx-coroutines' ThreadSafeHeapNode keeps the slot behind accessors; this node keeps it in a field.
   */
  public abstract static class HeapNode implements Comparable<HeapNode> {
    public int index = -1;

    /** Called with the heap on add and with null on removal. */
    public abstract void setHeap(TaskQueueHeap heap);
  }

  /** The heap of delayed tasks (kotlinx-coroutines' EventLoopImplBase.DelayedTaskQueue). */
  public static class TaskQueueHeap extends IndexedHeap {
  }
}
