package availability;

/**
 * 可用性抽象。
 */
@annotation.Marker
public interface Availability {

    /**
     * 判断当前是否可用。
     *
     * @return {@code true} 表示可用；{@code false} 表示不可用
     */
    boolean isAvailable();
}
