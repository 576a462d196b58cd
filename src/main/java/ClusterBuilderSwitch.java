/**
 * Wraps a Node as a switch, taking its host, esn, switchName and a CLI helper from it.
 */
public class ClusterBuilderSwitch extends CommonSwitch {

    public ClusterBuilderSwitch(Node node) {
        super(node.consoleUrl.getHost());
        esn        = node.switchStr;
        switchName = node.hostLbl;
        Cli        = new CommonIOSCLIs(node.consoleUrl.getHost());
    }

}
