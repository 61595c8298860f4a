/*
 * Both methods lock on the queue, so threads may enqueue and poll at once; poll on an empty queue
 * returns null.
 */
package unnamed;

/**
 * A first-in first-out queue of PendingPosts, linked through next.
 */
public final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    public synchronized void enqueue(PendingPost pendingPost) {
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else {
            head = tail = pendingPost;
        }
    }

    public synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                // Emptying the queue clears tail too, so the next enqueue starts again at head.
                tail = null;
            }
        }
        return pendingPost;
    }
}
