package unnamed;

/**
 * A SQL query given by its argument count and SQL text.
 */
public interface SqlFunction {
    
    int getArgCount();
    
    String getSql();
    
    void bindTo(SqlProgram statement);
}
