package unnamed;

/**
 * A SQL query given by its argument count and SQL text.
 */
public interface SupportSQLiteQuery {
    
    int getArgCount();
    
    String getSql();
    
    void bindTo(SupportSQLiteProgram statement);
}
