package unnamed;

/**
 * A SQL function given by its argument count and SQL text.
 */
public interface SqlFunction {
    
    int getArgCount();
    
    String getSql();
    
    void bindTo(SqlProgram function);
}
