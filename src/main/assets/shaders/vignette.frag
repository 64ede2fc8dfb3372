// Gradient mapping through row u_lutV of the LUT (u_texture1) when u_lutV is not negative, then
// edges darkened by u_intensity.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform sampler2D u_texture1;
uniform float u_intensity;
uniform float u_lutV;

void main() {
	vec4 c = texture2D(u_texture0, v_texCoords);
	if (u_lutV >= 0.0) {
		float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));
		c.rgb = texture2D(u_texture1, vec2(l, u_lutV)).rgb;
	}
	float d = length(v_texCoords - 0.5);
	c.rgb *= clamp(1.0 - u_intensity * smoothstep(0.25, 0.75, d), 0.0, 1.0);
	gl_FragColor = c;
}
