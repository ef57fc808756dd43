/* Common helpers of the desktop JS logic, loaded by JSBaseTool. */
function isNotNull(str) {
    return str != null && str !== "" && str !== "null" && str !== "undefined";
}
