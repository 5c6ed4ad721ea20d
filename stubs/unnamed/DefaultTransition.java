// Stand-in for androidx.transition.AutoTransition, the transition used when none is given.
package unnamed;

public class DefaultTransition extends BaseTransition {
}
