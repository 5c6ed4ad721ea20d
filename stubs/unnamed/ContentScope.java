// Stand-in for Compose's RowScope/ColumnScope (type only).
package unnamed;

public interface ContentScope {
}
