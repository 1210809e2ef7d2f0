package apistandin;

/**
 * A group of endpoints of the stand-in server (one app area). Listed in Areas.ALL.
 */
public interface Area {
    void register(StandInServer server);
}
