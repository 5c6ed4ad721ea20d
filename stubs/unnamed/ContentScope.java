package unnamed;

// Stand-in for Compose's RowScope/ColumnScope (type only).
public interface ContentScope {
}
