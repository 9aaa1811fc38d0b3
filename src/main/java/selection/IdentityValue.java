/*
 * Sort key equal to the id itself, so sorting follows id order.
 */
package selection;

final class IdentityValue extends ValueSource {
    @Override
    public int value(int id) {
        return id;
    }
}
