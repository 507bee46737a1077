// Stand-in for Facebook SDK GraphRequest, under the name the code uses.
package sdk;

import org.json.JSONObject;

public class ApiRequest {
    public String graphPath;
    public JSONObject parameters;
    public Object customEvents;

    public ApiRequest(String graphPath, JSONObject parameters, Object customEvents) {
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.customEvents = customEvents;
    }

    @Override
    public String toString() {
        return "{Request: graphPath: " + graphPath + ", graphObject: " + parameters + "}";
    }
}
