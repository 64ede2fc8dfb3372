// Barrel distortion of a curved screen; what falls outside the picture is black.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform float u_distortion;
uniform float u_zoom;

void main() {
	vec2 p = (v_texCoords - 0.5) * 2.0;
	p *= (1.0 + u_distortion * dot(p, p)) / u_zoom;
	vec2 uv = p * 0.5 + 0.5;
	if (uv.x < 0.0 || uv.y < 0.0 || uv.x > 1.0 || uv.y > 1.0)
		gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);
	else
		gl_FragColor = texture2D(u_texture0, uv);
}
