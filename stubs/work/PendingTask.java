// Stand-in for an unidentified library task (execute only).
package work;

public interface PendingTask {
    void execute();
}
